/*
 * Maps a letter from an index bar to the friend group whose title matches it and moves the
 * expandable list to that group. When showPopup is set, a centred popup shows the letter while the
 * selection lasts; repeated onResult calls reuse the same popup and update its text. onComplete
 * dismisses it and nulls the reference, so a later selection creates a fresh one.
 */
package com.lornevel.hs.activity.base;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.sys.GroupBean;
import com.lornevel.hs.view.ResultCallback;

class EListViewUserFriendLetterOverlay implements ResultCallback {

    final EListViewUserFriendActivity activity;

    /**
     * Set once in the constructor; if false, onResult only scrolls and onComplete does nothing.
     */
    final boolean showPopup;
    View view;
    TextView textView;
    PopupWindow popup;

    EListViewUserFriendLetterOverlay(EListViewUserFriendActivity activity, boolean showPopup) {
        this.activity = activity;
        this.showPopup = showPopup;
        view = LayoutInflater.from(activity.context).inflate(R.layout.view_elist_text, null);
        textView = (TextView) view.findViewById(R.id.tvGroup);
    }

    @Override
    public void onResult(String letter) {
        int size = activity.group.size();
        // -1 marks "no title matched"; for a letter with no group, nothing is scrolled or shown.
        int selectedGroup = -1;
        for (int i = 0; i < size; i++) {
            GroupBean group = (GroupBean) activity.group.get(i);
            if (letter.equals(group.getTitle())) {
                // Takes the group's stored index rather than loop counter i as the position to
                // select.
                selectedGroup = group.getIndex();
                break;
            }
        }

        if (selectedGroup != -1) {
            activity.eListView.setSelectedGroup(selectedGroup);

            if (showPopup) {
                if (popup == null) {
                    // The popup is built lazily at 160 by 160 pixels and not focusable, and it is
                    // shown over the window's decor view.
                    popup = new PopupWindow(view, 160, 160, false);
                    popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }

                textView.setText(letter);
            }
        }
    }

    @Override
    public void onComplete() {
        if (showPopup) {
            if (popup != null) {
                popup.dismiss();
            }
            popup = null;
        }
    }
}
