/*
 * Shows a school's home page on top of the shared HomeActivity screen: it settles the school id,
 * loads that home through the base loader with module number 2, and adds campus-specific links.
 * When no school id is known it opens SelectSchoolActivity with request code 104, and it reloads
 * when a different school comes back. The follow button works two ways: guests keep follows in
 * local storage through the manager, while signed-in users go through SchoolRequester, whose
 * replies arrive in blPostSuccess or blPostFailure. Result code 133 tells the calling screen that
 * the set of followed schools changed.
 */
package com.lornevel.hs.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.school.CampusActivity;
import com.lornevel.hs.activity.school.SchoolTrendsMainActivity;
import com.lornevel.hs.activity.school.SelectSchoolActivity;
import com.lornevel.hs.activity.school.TeacherListActivity;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.greendao.GuestFocus;
import com.lornevel.hs.request.SchoolRequester;

public class CampusHomeActivity extends HomeActivity {

  /**
   * Only used for follow and unfollow requests; it is created in onCreate and given this activity
   * as its post callback.
   */
  protected SchoolRequester schoolBl;

  @Override
  protected void albumViewOnClick() {
    Intent intent = new Intent(context, SchoolTrendsMainActivity.class);
    intent.putExtra("id", id);
    startActivity(intent);
  }

  @Override
  public void blPostFailure(String msg, String tag) {
    showToast(msg);
  }

  @Override
  public void blPostSuccess(Object json, String tag, IndexValue arg) {
    showToast(getString(R.string.label_control_success));
    // Only replies carrying a follow tag mark the result as changed; the guest path passes an
    // empty tag and sets 133 itself.
    if ("addfocusschool".equals(tag) || "cancelfocusschool".equals(tag)) {
      setResult(133);
    }
  }

  @Override
  protected void focusButtonOnClick() {
    // Built before the branch because only the guest path stores it locally; the signed-in path
    // sends just the uid and the school id.
    GuestFocus guestFocus = new GuestFocus();
    guestFocus.setSid(id);
    guestFocus.setLogo(homeBean.getLogo());
    guestFocus.setSname(homeBean.getName());
    // isFocus holds the state before this tap, so true means the user is unfollowing and the label
    // goes back to the follow text.
    if (isFocus) {
      bFocus.setText(R.string.action_add_focus);
      if (manager.isGuest()) {
        manager.removeGuestFocus(guestFocus);
        blPostSuccess(null, "", null);
        setResult(133);
      } else {
        // Passes a null IndexValue because no list row is involved; the result comes back through
        // blPostSuccess or blPostFailure.
        schoolBl.cancelFocusSchool(manager.getSession().getUid(), id, null);
      }
    } else {
      bFocus.setText(R.string.action_cancel_focus);
      if (manager.isGuest()) {
        manager.addGuestFocus(guestFocus);
        blPostSuccess(null, "", null);
        setResult(133);
      } else {
        schoolBl.addFocusSchool(manager.getSession().getUid(), id, null);
      }
    }
    // The flag and label flip as soon as the tap happens, without waiting for the server reply.
    isFocus = !isFocus;
  }

  @Override
  protected void initVar() {
    // An id extra opens that school; without one, the school from the current session is used.
    id = getIntent().getStringExtra("id");
    // Module number sent with loadHome, so the server returns school home data.
    kind = 2;
    if (id == null) {
      if (manager.isGuest()) {
        id = manager.getSession().getSid();
      } else {
        id = manager.getSession().getSid();
      }
    }
    // Must be set here because HomeActivity.getHeaderView builds the quick-link grid from this
    // XML.
    linkXmlResId = R.xml.campus_link;
  }

  @Override
  protected void linkViewOnClick(String tag) {
    // Tags come from the items in campus_link. CampusActivity uses kind to pick a section: 1 for
    // campus style, 3 for special activities, 4 for honors. Unknown tags do nothing.
    if ("style".equals(tag)) {
      // 校园风貌
      Intent intent = new Intent(context, CampusActivity.class);
      intent.putExtra("kind", 1);
      intent.putExtra("id", id);
      startActivity(intent);
    } else if ("teacher".equals(tag)) {
      // 优秀教师
      Intent intent = new Intent(context, TeacherListActivity.class);
      intent.putExtra("id", id);
      startActivity(intent);
    } else if ("special".equals(tag)) {
      // 特色活动
      Intent intent = new Intent(context, CampusActivity.class);
      intent.putExtra("kind", 3);
      intent.putExtra("id", id);
      startActivity(intent);
    } else if ("honors".equals(tag)) {
      // 学校荣誉
      Intent intent = new Intent(context, CampusActivity.class);
      intent.putExtra("kind", 4);
      intent.putExtra("id", id);
      startActivity(intent);
    }
  }

  @Override
  protected void loadData() {
    // With no school id to request, the user has to pick a school first.
    if (id == null) {
      startSelectSchool();
    } else {
      super.loadData();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // 104 is the request code from startSelectSchool, and 106 is the code the selector returns
    // with a choice.
    if (requestCode == 104 && resultCode == 106) {
      String sid = intent.getStringExtra("sid");
      // An empty choice only closes the screen when there was no school to fall back on; otherwise
      // the current school stays shown.
      if (sid == null || "".equals(sid)) {
        if (id == null || "".equals(id)) {
          finish();
        }
      } else {
        // Picking the school already shown changes nothing. A new one updates the name at once and
        // reloads the whole header and list.
        if (!sid.equals(id)) {
          id = sid;
          String sname = intent.getStringExtra("sname");
          stvName.setText(sname);
          loadData();
        }
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Runs after super.onCreate, which must already have built the header, or tvAlbum would still
    // be null.
    tvAlbum.setText(R.string.action_campus_album);

    schoolBl = new SchoolRequester(context);
    schoolBl.setPostCallback(this);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.campus, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle action bar item clicks here.
    boolean res = false;
    // This local id is the menu item id and hides the school id field inside this method.
    int id = item.getItemId();
    if (id == R.id.action_select) {
      startSelectSchool();
      res = true;
    } else {
      res = super.onOptionsItemSelected(item);
    }
    return res;
  }

  @Override
  protected void setTopView() {
    super.setTopView();
    if (!manager.isGuest()) {
      // Signed-in users get the follow state from the server (1 means followed); guests get it
      // from local storage by school id.
      isFocus = (homeBean.getFocus() == 1);
    } else {
      isFocus = manager.isGuestFocused(id);
    }

    // The user's own school, the one in the session, cannot be followed, so the button is hidden.
    if (id.equals(manager.getSession().getSid())) {
      bFocus.setVisibility(View.GONE);
    } else {
      bFocus.setVisibility(View.VISIBLE);
      if (isFocus) {
        bFocus.setText(getString(R.string.action_cancel_focus));
      } else {
        bFocus.setText(getString(R.string.action_add_focus));
      }
    }
  }

  protected void startSelectSchool() {
    Intent intent = new Intent(context, SelectSchoolActivity.class);
    intent.putExtra("sid", id);
    // Passes the current sid so the selector can show it; the reply is handled in onActivityResult
    // under code 104.
    startActivityForResult(intent, 104);
  }

}
