/*
 * Routes push extras, given as a JSON string, to app actions. openTargetFromExtras starts one
 * screen, chosen by the first non-empty key in the order wxtmid, mid, fuid, regmsg.
 * handleReceivedExtras records a wxtmid message in SessionManager and broadcasts it. Otherwise it
 * broadcasts a schoolNum count and, on a logout key, clears push alias, tags and session and opens
 * login. Both methods log and swallow any exception, so a malformed payload triggers nothing.
 */
package com.lornevel.hs.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.lornevel.hs.activity.home.UserHomeActivity;
import com.lornevel.hs.activity.msg.BoardMsgActivity;
import com.lornevel.hs.activity.user.LoginActivity;
import com.lornevel.hs.activity.user.UserReqActivity;
import com.lornevel.hs.activity.wxt.WxtMainActivity;
import com.lornevel.hs.activity.wxt.WxtReMsgInfoActivity;
import com.lornevel.hs.net.PushManager;
import com.lornevel.hs.net.SessionManager;

import org.json.JSONObject;

/**
 * 推送事件处理。
 */
public class PushHandler {
    public static void openTargetFromExtras(Context context, String extras) {
        try {
            // A null extras or invalid JSON throws here and ends in the catch below.
            JSONObject extrasJson = new JSONObject(extras);
            String wxtMid = extrasJson.optString("wxtmid");
            // optString yields an empty string for a missing key, so emptiness is the real test;
            // each later key is tried only when every earlier one is empty.
            if (wxtMid != null && !"".equals(wxtMid)) {
                if ("".equals(wxtMid)) {
                    Intent itWxt = new Intent(context, WxtMainActivity.class);
                    // NEW_TASK is set because context need not be an Activity, and starting an
                    // activity from a non-Activity context requires it.
                    itWxt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(itWxt);
                } else {
                    // The detail screen receives the message id plus fixed isread, type and mine
                    // extras.
                    Intent itWxtMsg = new Intent(context, WxtReMsgInfoActivity.class);
                    itWxtMsg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    itWxtMsg.putExtra("id", wxtMid);
                    itWxtMsg.putExtra("isread", "0");
                    itWxtMsg.putExtra("type", "0");
                    itWxtMsg.putExtra("mine", true);
                    context.startActivity(itWxtMsg);
                }
            } else {
                String mid = extrasJson.optString("mid");
                if (mid != null && !"".equals(mid)) {
                    Intent itBoardMsg = new Intent(context, BoardMsgActivity.class);
                    itBoardMsg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    itBoardMsg.putExtra("id", mid);
                    context.startActivity(itBoardMsg);
                } else {
                    String fuid = extrasJson.optString("fuid");
                    if (fuid != null && !"".equals(fuid)) {
                        Intent itHome = new Intent(context, UserHomeActivity.class);
                        itHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        itHome.putExtra("id", fuid);
                        context.startActivity(itHome);
                    } else {
                        String regMsg = extrasJson.optString("regmsg");
                        // regmsg carries no data into the intent; only its presence matters.
                        if (!TextUtils.isEmpty(regMsg)) {
                            Intent itReg = new Intent(context, UserReqActivity.class);
                            itReg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(itReg);
                        } else {
                            LogUtils.infoFor(PushHandler.class, "no process");
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.errorFor(PushHandler.class, "Unexpected: extras is not a valid json: " + e.getMessage());
        }
    }


    /**
     * 当应用收到此消息时，执行此处的代码，而非等待用户点击通知。
     */
    public static void handleReceivedExtras(Context context, String extras) {
        try {
            JSONObject extrasJson = new JSONObject(extras);
            Log.i("mark", "extrasJson推送 --->" + extrasJson);
            String wxtMid = extrasJson.optString("wxtmid");
            if (!TextUtils.isEmpty(wxtMid)) {
                // SessionManager gets init with this context before addPushMsg records the id.
                SessionManager.getInstance().init(context);
                SessionManager.getInstance().addPushMsg(wxtMid, 3);
                // The refresh broadcast goes out only while the app is running.
                if (AppInfo.isAppRunning(context)) {
                    Intent it = new Intent();
                    it.setAction("com.lornevel.hs.msg.received");
                    context.sendBroadcast(it);
                }
            } else {
                // schoolNum and logout are checked independently, so one payload can both
                // broadcast a count and force a logout; the count travels as a string extra.
                String schoolNum = extrasJson.optString("schoolNum");
                if (!TextUtils.isEmpty(schoolNum)) {
                    Log.i("mark", "有值-->");
                    // send brocast
                    Intent it = new Intent();
                    it.setAction("com.lornevel.hs.ai.grout.new_message");
                    it.putExtra("messageCount", schoolNum);
                    context.sendBroadcast(it);
                }
                String logout = extrasJson.optString("logout");
                if (!TextUtils.isEmpty(logout)) {
                    // Push alias and tags and then the session are cleared before login opens with
                    // a logout extra.
                    PushManager.getInstance().clearAliasAndTags();
                    SessionManager.getInstance().clearSession();
                    Intent itLogin = new Intent(context, LoginActivity.class);
                    itLogin.putExtra("logout", "logout");
                    itLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(itLogin);
                } else {
                    // Also logged when only schoolNum was present and has already been broadcast.
                    LogUtils.infoFor(PushHandler.class, "no process");
                }
            }
        } catch (Exception e) {
            LogUtils.errorFor(PushHandler.class, "Unexpected: extras is not a valid json: " + e.getMessage());
        }
    }
}
