/*
 * Shows the board screen with a centred custom title bar and, for users who are not guests, an
 * options menu holding a change item. The title text and the change item's label are applied
 * together after the menu is built, because changeItem exists only once onCreateOptionsMenu has
 * inflated R.menu.board. Guests get the none menu, and changeItem stays null.
 */
package com.lornevel.hs.activity.temp;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.BaseActivity;

public class TempBoardActivity extends BaseActivity {
    protected MenuItem changeItem;
    private TextView tvBarTitle;

    private void setTitleAndMenuTitle() {
        setTitle(R.string.label_board_friend);
        // initActionBar copied the title into the bar before this ran, so the bar is set too.
        if (tvBarTitle != null) {
            tvBarTitle.setText(getTitle());
        }
        if (changeItem != null) {
            changeItem.setTitle(R.string.action_change_board_school);
        }
    }

    @Override
    protected void initActionBar() {
        // actionBar comes from BaseActivity; when it is null no custom bar is built and tvBarTitle
        // stays null, which setTitleAndMenuTitle tolerates.
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME
                    | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setIcon(R.color.c_trans); // 去掉ICON
            // The view is inflated with no parent, so it carries no layout params; they are
            // supplied on the next call.
            View v = inflater.inflate(R.layout.view_backbar, null);
            tvBarTitle = (TextView) v.findViewById(R.id.tvTitle);
            tvBarTitle.setText(getTitle());

            // 解决自定义布局不能居中的问题
            actionBar.setCustomView(v, new ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ActionBar.LayoutParams lp = (ActionBar.LayoutParams) v
                    .getLayoutParams();
            // & binds before |, so only the horizontal bits are replaced: LEFT|CENTER_VERTICAL
            // becomes CENTER_HORIZONTAL|CENTER_VERTICAL.
            lp.gravity = lp.gravity  & ~Gravity.HORIZONTAL_GRAVITY_MASK
                    | Gravity.CENTER_HORIZONTAL;
            // Removing and re-adding the view hands the bar the edited params.
            actionBar.setCustomView(null);
            actionBar.setCustomView(v, lp);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_board);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (manager.isGuest()) {
            getMenuInflater().inflate(R.menu.none, menu);
        } else {
            getMenuInflater().inflate(R.menu.board, menu);
            changeItem = menu.findItem(R.id.action_change);
        }
        setTitleAndMenuTitle();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home closes the screen and returns false, the settings item is consumed with no action,
        // and other ids go to the base class.
        if (id == android.R.id.home) {
            finish();
            return false;
        } else if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
