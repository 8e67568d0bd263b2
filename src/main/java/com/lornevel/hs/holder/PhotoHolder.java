package com.lornevel.hs.holder;

import uk.co.senab.photoview.PhotoView;

/**
 * 用以显示大图
 */
public class PhotoHolder {
    // 位置
    public int position;
    // PhotoView中进行缩放手势等处理
    public PhotoView photo;
}
