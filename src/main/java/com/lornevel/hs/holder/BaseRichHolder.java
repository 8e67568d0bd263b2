/*
 * Base for richer rows: it gathers title texts, an avatar, an image grid, icons, and time and
 * status texts on top of the checkbox and label inherited from CheckableItemHolder.
 */
package com.lornevel.hs.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevel.hs.view.NoScrollGridView;

import de.hdodenhof.circleimageview.CircleImageView;

// 复合型内容显示
public class BaseRichHolder extends CheckableItemHolder {

    // 标题
    public TextView title;
    // 小标题
    public TextView subtitle;
    public CircleImageView avatar;

    // 图片网格布局(如微信朋友圈中的图片九宫格)
    public LinearLayout imageContainer;
    public NoScrollGridView imageGrid;

    // 自定义内容持有者(用于编程访问)
    public int index;
    /**
     * index and text are plain values, not views, kept with the row for code to read back.
     */
    public String text;

    // 右置图标
    public ImageView rightIcon;
    // 左置图标
    public ImageView leftIcon;
    // 右置箭头
    public ImageView arrowIcon;

    // 时间
    public TextView timeText;
    // 状态
    public TextView statusText;
}
