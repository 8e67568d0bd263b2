/*
 * Base for screens opened on top of others, with a custom action bar built from
 * view_backbar_ai_quan. initActionBar shows home as up, centres the custom bar and looks up its
 * title, its title container and an image button, and exposes them so subclasses can wire them up.
 * Choosing the home item finishes the activity. Both setTitle overloads write into the bar's
 * TextView, so they need initActionBar to have run with an action bar present. getBackDrawable
 * draws the back label as white text centred in a 48 dp square bitmap.
 */
package com.lornevel.hs.activity.base;

import android.app.ActionBar;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.util.DisplayUtil;

/**
 * 被压入的类, 大部分Activity都属于该种类型, 如果非主界面的Activity 爱圈界面添加一个
 */
public class PushedAiGroupActivity extends BaseActivity {

    /**
     * Set only in initActionBar when actionBar is non-null; both setTitle overloads read it.
     */
    protected TextView tvBarTitle;
    /**
     * Like xialaIb and tvTitle, this stays null unless initActionBar ran with an action bar;
     * subclasses must wire it up after that.
     */
    public LinearLayout titleLl;
    protected ImageButton xialaIb;
    public TextView tvTitle;

    /**
     * 在Action Bar中生成返回按钮
     *
     * @return 带有(返回)文字的Drawable.
     */
    private Drawable getBackDrawable() {

        // Square size. For example, 48 dp is 96 px at a density of 2.
        final int width = DisplayUtil.dpToPx(getBaseContext(), 48);
        final int height = DisplayUtil.dpToPx(getBaseContext(), 48);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();

        final RectF rect = new RectF(0, 0, width, height);

        paint.setTextSize(DisplayUtil.spToPx(getBaseContext(), 25));

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // With fm.top negative, this centres the text box. For height 96, top -40 and bottom 10,
        // the baseline is (96-10-40)/2 + 40 = 63, leaving 23 px above and below.
        float baseline = rect.top + ((rect.bottom - rect.top) - fm.bottom + fm.top) / 2 - fm.top;

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);

        // Drawn at centerX with CENTER alignment, so the label sits in the middle horizontally.
        canvas.drawText(getString(R.string.label_back), rect.centerX(), baseline, paint);

        return new BitmapDrawable(getResources(), bitmap);

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home: {
                // Finishes on the home item; the super call below still runs.
                finish();
                break;
            }
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 为Activity设置标题的文字
     *
     * @param title 标题文字
     */
    @Override
    public void setTitle(CharSequence title) {
        // Does not call super, so getTitle in initActionBar still returns the activity's own
        // title.
        tvBarTitle.setText(title);
    }

    /**
     * 为Activity设置标题的方法
     *
     * @param resId 标题的字符串资源
     */
    @Override
    public void setTitle(int resId) {
        tvBarTitle.setText(getString(resId));
    }

    /**
     * 初始化ActionBar, 将返回按钮设置到ActionBar上
     */
    @Override
    protected void initActionBar() {
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP
                    | ActionBar.DISPLAY_SHOW_CUSTOM);
            // 应用图标设为透明
            actionBar.setIcon(R.color.c_trans);

            View viewBar = inflater.inflate(R.layout.view_backbar_ai_quan, null);

            tvBarTitle = (TextView) viewBar.findViewById(R.id.tvTitle);
            // Found in the inflated bar before it is handed to the action bar.
            xialaIb = (ImageButton) viewBar.findViewById(R.id.xiala_ib);
            titleLl = (LinearLayout) viewBar.findViewById(R.id.title_ll);
            // Looks up the same id as tvBarTitle, so both fields refer to one TextView and
            // setTitle changes what tvTitle shows.
            tvTitle = (TextView) viewBar.findViewById(R.id.tvTitle);
            tvBarTitle.setText(getTitle());
            actionBar.setCustomView(viewBar, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                    ActionBar.LayoutParams.WRAP_CONTENT));

            ActionBar.LayoutParams params2 = (ActionBar.LayoutParams) viewBar.getLayoutParams();
            // Clears only the horizontal gravity bits and adds CENTER_HORIZONTAL, keeping any
            // vertical gravity.
            params2.gravity = params2.gravity & ~Gravity.HORIZONTAL_GRAVITY_MASK | Gravity.CENTER_HORIZONTAL;

            // 重新设置Custom View
            actionBar.setCustomView(null);
            // Setting the view again after removing it makes the action bar use the changed
            // gravity.
            actionBar.setCustomView(viewBar, params2);
        }
    }
}
