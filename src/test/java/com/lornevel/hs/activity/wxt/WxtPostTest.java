package com.lornevel.hs.activity.wxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.bean.VideoBean;
import com.lornevel.hs.net.Sessions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class WxtPostTest {

    @Before
    public void setUp() {
        TestServer.reset();
    }

    /** The first view under root showing text, depth first. */
    public static View byText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = byText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    static NewWxtPostActivity composer(String uname, String title) {
        Sessions.login(RuntimeEnvironment.getApplication(), uname, "123456");
        NewWxtPostActivity post = Robolectric.buildActivity(NewWxtPostActivity.class).setup().get();
        ((EditText) post.findViewById(R.id.etTitle)).setText(title);
        ((EditText) post.findViewById(R.id.etText)).setText("周五下午三点开家长会。");
        return post;
    }

    /** The received tab, or the sent tab, of the given account once its list came. */
    public static ListView tab(String uname, boolean sent) {
        Sessions.login(RuntimeEnvironment.getApplication(), uname, "123456");
        NewWxtMainActivity main = Robolectric.buildActivity(NewWxtMainActivity.class).setup().get();
        if (sent) main.findViewById(R.id.sendBtn).performClick();
        android.app.Fragment tab = sent ? main.sendFragment : main.acceptFragment;
        MainLooper.idleUntil(() -> tab.getView() != null && !ShadowDialog.getLatestDialog().isShowing());
        return tab.getView().findViewById(R.id.listView);
    }

    @Test
    public void messageWithAPhotoAndAVideoReachesTheUsersOfTheChosenGroups() throws IOException {
        NewWxtPostActivity post = composer("13800000001", "家长会通知");
        File photo = new File(post.getCacheDir(), "p.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        GridView photos = post.findViewById(R.id.nGridView);
        photos.getChildAt(0).performClick();
        ShadowActivity.IntentForResult toPhoto = shadowOf(post).getNextStartedActivityForResult();
        shadowOf(post).receiveResult(toPhoto.intent, 110,
                new Intent().putExtra("index", 0).putExtra("path", "file://" + photo.getPath()));
        assertEquals(2, photos.getAdapter().getCount());
        post.findViewById(R.id.tvVideo).performClick();
        ShadowActivity.IntentForResult toVideos = shadowOf(post).getNextStartedActivityForResult();
        VideoBean video = new VideoBean();
        video.setVid("50");
        shadowOf(post).receiveResult(toVideos.intent, Activity.RESULT_OK, new Intent().putExtra("video", video));

        post.findViewById(R.id.tvUserGroup).performClick();
        ShadowActivity.IntentForResult toGroups = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(137, toGroups.requestCode);
        WxtUserGroupSelectActivity groups = Robolectric.buildActivity(WxtUserGroupSelectActivity.class, toGroups.intent).setup().get();
        MainLooper.idleUntil(() -> groups.jsSelectFragment.isAdded());
        View picker = groups.findViewById(R.id.tabpager);
        byText(picker, "数学组").performClick();
        byText(picker, "学生").performClick();
        MainLooper.idleUntil(() -> byText(picker, "初一(1)班") != null);
        byText(picker, "初一(1)班").performClick();
        byText(picker, "确定").performClick();
        MainLooper.idleUntil(() -> byText(groups.findViewById(R.id.listView), "张小明,李强两人") != null);
        groups.findViewById(R.id.btUserGroupCer).performClick();
        assertEquals(140, shadowOf(groups).getResultCode());
        shadowOf(post).receiveResult(toGroups.intent, 140, shadowOf(groups).getResultIntent());
        assertEquals("张小明,李强两人", ((TextView) post.findViewById(R.id.tvUserGroup)).getText().toString());

        shadowOf(post).clickMenuItem(R.id.action_post);
        ShadowDialog.getLatestDialog().findViewById(R.id.bConfirm).performClick();
        MainLooper.idleUntil(post::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

        assertNotNull(byText(tab("20150101", false), "家长会通知"));
        String inbox = TestServer.api("wxtinfolist?uid=2");
        assertTrue(inbox, inbox.matches(".*\"title\":\"家长会通知\".*\"photos\":\\[\\{\"uri\":\"upload/.*\"videoid\":\"50\".*"));
    }

    @Test
    public void timedSendToACustomGroupWaitsForItsTime() {
        NewWxtPostActivity post = composer("school1", "运动会安排");
        post.findViewById(R.id.tvCustomGroups).performClick();
        ShadowActivity.IntentForResult toCustom = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(144, toCustom.requestCode);
        WxtCustomGroupsActivity custom = Robolectric.buildActivity(WxtCustomGroupsActivity.class, toCustom.intent).setup().get();
        ExpandableListView groups = custom.findViewById(R.id.elist);
        MainLooper.idleUntil(() -> byText(groups, "全体教师") != null);
        ((View) byText(groups, "全体教师").getParent()).findViewById(R.id.ivType).performClick();
        shadowOf(custom).clickMenuItem(R.id.action_confirm);
        assertEquals(108, shadowOf(custom).getResultCode());
        shadowOf(post).receiveResult(toCustom.intent, 108, shadowOf(custom).getResultIntent());
        assertEquals("全体教师", ((TextView) post.findViewById(R.id.tvCustomGroups)).getText().toString());

        post.findViewById(R.id.tvTiming).performClick();
        AlertDialog timing = ShadowAlertDialog.getLatestAlertDialog();
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        ((DatePicker) timing.findViewById(R.id.datePicker)).updateDate(year, 4, 20);
        timing.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MainLooper.idleUntil(post::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

        TextView when = tab("school1", true).getChildAt(0).findViewById(R.id.tvTime);
        assertTrue(when.getText().toString(), when.getText().toString().matches("05/20 +\\d\\d:\\d\\d 定时发送"));
        assertEquals(0, tab("13800000002", false).getAdapter().getCount());
    }

    @Test
    public void composerChecksItsFieldsShowsTheServersRefusalAndAsksBeforeLeaving() {
        NewWxtPostActivity post = composer("13800000001", " ");
        EditText text = post.findViewById(R.id.etText);
        String[] checks = {"请输入标题", "请输入内容", "请选择接收人"};
        for (String check : checks) {
            shadowOf(post).clickMenuItem(R.id.action_post);
            assertEquals(check, ShadowToast.getTextOfLatestToast());
            ((EditText) post.findViewById(R.id.etTitle)).setText("值日安排");
            text.setText(check.equals("请输入标题") ? "" : "本周值日表见附件。");
        }

        // A chosen video can be cleared again with a long press.
        post.findViewById(R.id.tvVideo).performClick();
        VideoBean video = new VideoBean();
        video.setVid("50");
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("video", video));
        View thumb = post.findViewById(R.id.selectvideoimg);
        thumb.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bConfirm).performClick();
        assertEquals(View.GONE, ((View) thumb.getParent()).getVisibility());
        assertEquals("", post.sendBean.getVideoid());

        // The only member of the chosen group is the sender, so the server finds nobody to send to.
        post.findViewById(R.id.tvUserGroup).performClick();
        ShadowActivity.IntentForResult toGroups = shadowOf(post).getNextStartedActivityForResult();
        WxtUserGroupSelectActivity groups = Robolectric.buildActivity(WxtUserGroupSelectActivity.class, toGroups.intent).setup().get();
        MainLooper.idleUntil(() -> groups.jsSelectFragment.isAdded() && byText(groups.findViewById(R.id.tabpager), "语文组") != null);
        byText(groups.findViewById(R.id.tabpager), "语文组").performClick();
        byText(groups.findViewById(R.id.tabpager), "确定").performClick();
        MainLooper.idleUntil(() -> byText(groups.findViewById(R.id.listView), "王芳一人") != null);
        groups.findViewById(R.id.btUserGroupCer).performClick();
        shadowOf(post).receiveResult(toGroups.intent, 140, shadowOf(groups).getResultIntent());
        shadowOf(post).clickMenuItem(R.id.action_post);
        ShadowDialog.getLatestDialog().findViewById(R.id.bConfirm).performClick();
        MainLooper.idleUntil(() -> "缺少参数".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(post.isFinishing());

        shadowOf(post).clickMenuItem(android.R.id.home);
        assertEquals("确定放弃编辑并离开？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvInfo)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.bConfirm).performClick();
        assertTrue(post.isFinishing());
    }
}
