/*
 * Hosts two message-list fragments in the tabpager container, with two buttons that swap between
 * them. onCreate builds both fragments, adds only the first one and wires the buttons to onClick.
 * onClick recolours the buttons and indicator images, removes the other fragment and adds the
 * chosen one if needed. The options menu depends on the session user's kind, and its send item
 * opens NewWxtPostActivity.
 */
package com.lornevel.hs.activity.wxt;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.fragment.MsgListFragment;
import com.lornevel.hs.fragment.WxtMessageListFragment;
import com.lornevel.hs.net.SessionManager;
import com.lornevel.hs.util.DisplayUtil;

/**
 * 微信通主界面
 */
public class NewWxtMainActivity extends Activity implements View.OnClickListener {

    MsgListFragment acceptFragment = null;
    WxtMessageListFragment sendFragment = null;
    protected ActionBar actionBar;
    protected ImageView ivLeft;
    protected ImageView ivRight;
    protected LayoutInflater inflater;
    protected SessionManager manager;
    private Button btaccept;
    private Button btsend;
    private TextView tvBarTitle;
    /**
     * Holds acceptFragment at index 0 and sendFragment at index 1; onClick indexes it by those
     * positions, so it must be built in onCreate before any button click.
     */
    private Fragment[] fragments;
    /**
     * Index of the visible tab, 0 or 1, matching the fragments array.
     */
    int currentId = 0;

    /**
     * Draws the back label in white, centred in a 48dp square bitmap at 25sp. The baseline centres
     * the glyph box vertically: for a 100px box with metrics top -30 and bottom 8, the baseline is
     * (100 - 8 - 30) / 2 + 30 = 61, so the text spans 31 to 69, around the centre at 50.
     */
    private Drawable getBackDrawable() {
        int bw = DisplayUtil.dpToPx(getBaseContext(), 48);
        int bh = DisplayUtil.dpToPx(getBaseContext(), 48);
        Bitmap mBmp = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBmp);

        Paint p = new Paint();
        RectF r = new RectF(0, 0, bw, bh);

        p.setTextSize(DisplayUtil.spToPx(getBaseContext(), 25));
        Paint.FontMetricsInt fontMetrics = p.getFontMetricsInt();
        float baseline = r.top
                + (r.bottom - r.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;

        p.setTextAlign(Paint.Align.CENTER);
        p.setFlags(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.WHITE);
        canvas.drawText(getString(R.string.label_back), r.centerX(), baseline, p);

        return new BitmapDrawable(getResources(), mBmp);
    }

    /**
     * Turns on home-as-up, home and custom-view display, hides the icon with a transparent colour
     * and shows the activity title in an inflated bar layout. Does nothing when the window has no
     * action bar.
     */
    protected void initActionBar() {
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP
                    | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setIcon(R.color.c_trans);
            View v = inflater.inflate(R.layout.view_backbar, null);
            tvBarTitle = (TextView) v.findViewById(R.id.tvTitle);
            tvBarTitle.setText(getTitle());
            actionBar.setCustomView(v, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                    ActionBar.LayoutParams.WRAP_CONTENT));

            ActionBar.LayoutParams abParams = (ActionBar.LayoutParams) v.getLayoutParams();
            // Clears only the horizontal gravity bits, then sets centre, so any vertical gravity
            // in the params is kept.
            abParams.gravity &= ~Gravity.HORIZONTAL_GRAVITY_MASK;
            abParams.gravity |= Gravity.CENTER_HORIZONTAL;
            // The view is detached and attached again so the action bar takes the changed gravity.
            actionBar.setCustomView(null);
            actionBar.setCustomView(v, abParams);
        }
    }

    @Override
    public void onClick(View v) {
        // Each click builds a new transaction, which is committed only in a matching case; an id
        // other than the two buttons leaves it uncommitted.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        switch (v.getId()) {
            case R.id.acceptBtn:
                btaccept.setTextColor(Color.rgb(232, 67, 67));
                btsend.setTextColor(Color.BLACK);
                ivLeft.setImageResource(R.color.c_main);
                ivRight.setImageResource(R.color.white);

                // The other tab's fragment is removed, not just hidden, so switching back finds it
                // not added and adds it again.
                if (!fragments[0].isAdded()) {
                    ft.add(R.id.tabpager, fragments[0]);
                }
                ft.hide(fragments[1]);
                ft.remove(fragments[1]);
                ft.show(fragments[0]).commit();
                // currentId only records the visible tab; onClick itself never reads it.
                currentId = 0;

                break;
            case R.id.sendBtn:
                btaccept.setTextColor(Color.BLACK);
                btsend.setTextColor(Color.rgb(232, 67, 67));
                ivLeft.setImageResource(R.color.white);
                ivRight.setImageResource(R.color.c_main);

                if (!fragments[1].isAdded()) {
                    ft.add(R.id.tabpager, fragments[1]);
                }
                ft.hide(fragments[0]);
                ft.remove(fragments[0]);
                ft.show(fragments[1]).commit();
                currentId = 1;

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wxt_main_new);
        manager = SessionManager.getInstance();
        inflater = LayoutInflater.from(this);
        actionBar = getActionBar();
        initActionBar();

        ivLeft = (ImageView) findViewById(R.id.ivLeft);
        ivRight = (ImageView) findViewById(R.id.ivRight);
        btaccept = (Button) findViewById(R.id.acceptBtn);
        btsend = (Button) findViewById(R.id.sendBtn);
        btaccept.setOnClickListener(this);
        btsend.setOnClickListener(this);

        // Both fragments are created up front, but only the accept fragment is added here; the
        // send fragment is first added when its button is clicked.
        acceptFragment = new MsgListFragment();
        sendFragment = new WxtMessageListFragment();
        fragments = new Fragment[]{acceptFragment, sendFragment};

        getFragmentManager().beginTransaction().
                add(R.id.tabpager, acceptFragment).
                show(acceptFragment).
                commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only session kinds 2, 4, 5 and 6 get the menu that holds the send action; every other
        // kind inflates R.menu.none.
        if (manager.getSession().getKind() != 2 && manager.getSession().getKind() != 4
                && manager.getSession().getKind() != 5 && manager.getSession().getKind() != 6) {
            getMenuInflater().inflate(R.menu.none, menu);
        } else {
            getMenuInflater().inflate(R.menu.wxt_main_new, menu);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        int id = item.getItemId();
        // Home finishes the activity and still falls through to the else branch below, so it
        // returns whatever the superclass reports.
        if (id == android.R.id.home) {
            finish();
        }
        // The send action opens the post screen and reports the item handled by leaving ret true.
        if (id == R.id.action_send) {
            startActivity(new Intent(this, NewWxtPostActivity.class));
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
