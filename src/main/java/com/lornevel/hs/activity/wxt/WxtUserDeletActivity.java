/*
 * Lets the user remove people from a user group shown in a grid and returns the edited group.
 * onCreate reads the UserGroupBean from the tempUserGroup extra, copies its user list into
 * mUserChecked and mUserSelected, then attaches a UserDeletAdapter and a UserDeletClickListener,
 * both built with this activity. On confirm, the group's name is rebuilt from the remaining
 * checked users and the group is returned with RESULT_OK; an empty selection is refused.
 */
package com.lornevel.hs.activity.wxt;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.UserBean;
import com.lornevel.hs.bean.UserGroupBean;
import com.lornevel.hs.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class WxtUserDeletActivity extends Activity {
    private TextView tvBarTitle;
    protected ActionBar actionBar;
    protected LayoutInflater inflater;
    private GridView gridView;
    private UserDeletAdapter adapter;
    private UserGroupBean tempUserGroup;
    /**
     * Working copy of the group's users; confirm names the group from it and stores it back as the
     * group's list.
     */
    List<UserBean> mUserChecked=new ArrayList<>();
    List<UserBean> mUserSelected=new ArrayList<>();

    /**
     * Draws the back label in white, centred both ways in a square bitmap 48dp on a side.
     */
    private Drawable getBackDrawable() {
        int width = DisplayUtil.dpToPx(getBaseContext(), 48);
        int height = DisplayUtil.dpToPx(getBaseContext(), 48);

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint p = new Paint();

        RectF rf = new RectF(0, 0, width, height);
        p.setTextSize(DisplayUtil.spToPx(getBaseContext(), 25));
        Paint.FontMetricsInt fontMetrics = p.getFontMetricsInt();
        // Centres the text's top-to-bottom extent: for a 96px box with top -40 and bottom 10 the
        // baseline is (96 - 10 - 40) / 2 + 40 = 63.
        float baseline = rf.top + (rf.bottom - rf.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        p.setTextAlign(Paint.Align.CENTER);
        p.setFlags(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.WHITE);
        canvas.drawText(getString(R.string.label_back), rf.centerX(), baseline, p);

        return new BitmapDrawable(getResources(), output);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxt_gridview);
        inflater = LayoutInflater.from(this);
        actionBar = getActionBar();
        initActionBar();
        tempUserGroup= (UserGroupBean) getIntent().getSerializableExtra("tempUserGroup");
        // Both lists start as separate copies of the incoming users; the extra has to be present,
        // since getUserListBean is called on it directly.
        mUserChecked.addAll(tempUserGroup.getUserListBean().getUserList());
        mUserSelected.addAll(tempUserGroup.getUserListBean().getUserList());
        gridView= (GridView) this.findViewById(R.id.userGrid);
        adapter=new UserDeletAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new UserDeletClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wxt_select, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Puts the back-bar layout with the activity title into the action bar, then replaces its
     * horizontal gravity with CENTER_HORIZONTAL and sets the view again so the edited params
     * apply.
     */
    protected void initActionBar() {
        if (actionBar != null) {
            actionBar.setDisplayOptions(
                    ActionBar.DISPLAY_SHOW_HOME
                            | ActionBar.DISPLAY_SHOW_CUSTOM
                            | ActionBar.DISPLAY_HOME_AS_UP);
            actionBar.setIcon(R.color.c_trans);

            View v = inflater.inflate(R.layout.view_backbar, null);
            tvBarTitle = (TextView) v.findViewById(R.id.tvTitle);
            tvBarTitle.setText(getTitle());

            //setCustomViewParams
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
            actionBar.setCustomView(v, params);

            ActionBar.LayoutParams param = (ActionBar.LayoutParams) v.getLayoutParams();
            param.gravity = (param.gravity & ~Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.CENTER_HORIZONTAL;

            actionBar.setCustomView(null);
            actionBar.setCustomView(v, param);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Boolean ret = false;
        int id = item.getItemId();
        // Home leaves without setting a result.
        if (id == android.R.id.home) {
            finish();
        }
        // Names the group after its first one or two checked users: with four users A, B, C, D the
        // name is A,B + label_hold + 4 + label_people; two give A,B + label_twopeople; one gives A
        // + label_onepeople. With none, a toast asks for at least one and the screen stays open.
        if(id==R.id.action_confirm){
            if (mUserChecked.size()>2){
                tempUserGroup.getUserListBean().setName(mUserChecked.get(0).getRealname()+","+mUserChecked.get(1).getRealname()+getString(R.string.label_hold)+mUserChecked.size()+getString(R.string.label_people));
            } else if (mUserChecked.size()==2){
                tempUserGroup.getUserListBean().setName(mUserChecked.get(0).getRealname()+","+mUserChecked.get(1).getRealname()+getString(R.string.label_twopeople));
            } else if (mUserChecked.size()==1){
                tempUserGroup.getUserListBean().setName(mUserChecked.get(0).getRealname()+getString(R.string.label_onepeople));
            }else if(mUserChecked.size()==0){
                Toast.makeText(this,getString(R.string.label_atleast_one),Toast.LENGTH_SHORT).show();
                return true;
            }
            // The checked list replaces the group's users before the group goes back under the
            // same extra key it came in with.
            tempUserGroup.getUserListBean().setUserList(mUserChecked);
            Intent intent=new Intent();
            intent.putExtra("tempUserGroup",tempUserGroup);
            setResult(RESULT_OK, intent);
            finish();
            ret = true;
        }else{
            ret = super.onOptionsItemSelected(item);
        }

        return ret;
    }
}
