/*
 * Common base for the app's activities. onCreate sets up the shared helpers (session manager,
 * keyboard manager, inflater, empty view) and then calls initActionBar, which every subclass must
 * supply. The class also keeps one reusable loading dialog and one reusable toast. Back presses
 * close that dialog first, and a tap outside a field hides the keyboard. Logout clears push tags
 * and the session before opening the login screen.
 */
package com.lornevel.hs.activity.base;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.user.LoginActivity;
import com.lornevel.hs.net.PushManager;
import com.lornevel.hs.net.SessionManager;
import com.lornevel.hs.view.EmptyView;
import com.lornevel.hs.view.LoadingDialog;

public abstract class BaseActivity extends Activity {
    public Context context;
    public SessionManager manager;
    protected InputMethodManager imm;
    protected Activity activity;
    protected LayoutInflater inflater;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. Starting at 0 means
     * the first press always just shows the hint.
     */
    protected long exitTime = 0;
    protected EmptyView defView;
    /**
     * Created on the first showLoading and reused afterwards.
     */
    protected LoadingDialog loadView;
    /**
     * One toast is reused, so a new message replaces the shown text rather than queuing another
     * toast.
     */
    protected Toast toast = null;
    protected ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
        context = this;
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager = SessionManager.getInstance();
        inflater = LayoutInflater.from(context);
        defView = new EmptyView(context);
        actionBar=getActionBar();
        initActionBar();
    }

    protected abstract void initActionBar();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // If the loading dialog is up, back closes only the dialog; super.onKeyDown is skipped
            // so the activity stays open.
            if (loadView != null && loadView.isShowing()) {
                loadView.dismiss();
                return false;
            }
            return super.onKeyDown(keyCode, event);
        }
        // Every non-back key goes to the default onKeyDown, so system keys keep working.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true for any back key-down, so a subclass can return the result from onKeyDown.
     * Example: exitTime 10000, a press at 11500 gives a gap of 1500, which is not over 2000, so
     * the activity finishes. A press at 13000 instead shows the hint again and resets exitTime.
     */
    protected Boolean doubleBackToExit(int keyCode, KeyEvent event){
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(context, getString(R.string.push_again_to_exit), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

    protected void hideKeyboard() {
        // Guards against having no focused view, when there is no window token to hide the
        // keyboard from.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        hideKeyboard(event);
        return super.onTouchEvent(event);
    }

    public void hideKeyboard(MotionEvent event) {
        // Only the touch-down of a gesture hides the keyboard, not every move or lift.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideKeyboard();
        }
    }

    protected void logout() {
        // Push tags and the session are cleared before the login screen starts; finish then
        // removes this screen so back can't return to it.
        PushManager.getInstance().clearAliasAndTags();
        SessionManager.getInstance().clearSession();
        startActivity(new Intent(context, LoginActivity.class));
        finish();
    }

    public void showLoading() {
        showLoading(R.string.loading);
    }

    public void showLoading(int rid) {
        showLoading(getString(rid));
    }

    /**
     * A dialog that is already showing just gets the new message, so repeated calls never stack
     * dialogs.
     */
    public void showLoading(String msg) {
        if (loadView == null) {
            loadView = new LoadingDialog(context, R.style.DialogStyle);
        }
        loadView.setMessage(msg);
        if (!loadView.isShowing()) {
            loadView.show();
        }
    }

    public void showLoading(String msg, DialogInterface.OnCancelListener listener) {
        showLoading(msg);
        // The listener is set after show, on the same reused dialog, so it also stays for later
        // showLoading calls.
        loadView.setOnCancelListener(listener);
    }

    public void hideLoading() {
        if (loadView != null && loadView.isShowing()) {
            loadView.dismiss();
        }
    }

    public void showToast(CharSequence s) {
        // Any loading dialog is closed first, so the toast isn't left behind a dialog still saying
        // work is in progress.
        hideLoading();
        if (toast == null) {
            toast = Toast.makeText(this, s, Toast.LENGTH_SHORT);
        } else {
            toast.setText(s);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, so it isn't left attached to a window
        // that is going away.
        hideLoading();
        super.onDestroy();
    }
}
