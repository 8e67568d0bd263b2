/*
 * Moves the fold check for the received message body into an AsyncTask callback. The background
 * step does no work and returns 1, and onPostExecute then runs on the UI thread after the caller
 * has returned. Only when the body has more than 14 lines does it fold the text and reveal an
 * expand button wired to a toggle.
 */
package com.lornevel.hs.activity.wxt;

import android.os.AsyncTask;
import android.view.View;

class WxtReMsgFoldTask extends AsyncTask<Integer, Integer, Integer> {

    final WxtReMsgInfoActivity activity;

    WxtReMsgFoldTask(WxtReMsgInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        int index = 1;
        return index;
    }

    /**
     * An AsyncTask can be executed only once, so each fold check needs a fresh instance.
     */
    public void startFold() {
        this.execute(0);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Integer result) {
        onFoldResult(result);
    }

    // 内容超过14行时折叠，并显示展开按钮
    protected void onFoldResult(Integer result) {
        super.onPostExecute(result);
        if (activity.tvContent.getLineCount() > 14) {
            activity.tvContent.setMaxLines(14);
            activity.showContent.setVisibility(View.VISIBLE);
            activity.showContent.setOnClickListener(new WxtReMsgFoldClickListener(this));
        }
    }
}
