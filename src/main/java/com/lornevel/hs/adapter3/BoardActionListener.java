/*
 * Actions raised from BoardAdapter rows and delivered to the listener registered with setListener.
 */
package com.lornevel.hs.adapter3;

import android.view.View;

public interface BoardActionListener {
    void onUpAction(View v, int position);
    void onCommentAction(View v, int position);
    void onStarAction(View v, int position);
    /**
     * position is the reply's index and rposition is the message's row, in the order
     * DeleteConfirmListener passes them.
     */
    void onDeleteReplyAction(View v, int position, int rposition);
}
