/*
 * Receives the JPush result of setting the alias and tags that PushManager.updateAliasAndTags
 * requests, and only logs it: info with the alias and tags when the status is 0, a warning with
 * the status code otherwise.
 */
package com.lornevel.hs.net;

import cn.jpush.android.api.TagAliasCallback;

import com.lornevel.hs.util.LogUtils;

import java.util.Set;

class SetTagAliasCallback implements TagAliasCallback {
    final PushManager manager;

    SetTagAliasCallback(PushManager manager) {
        this.manager = manager;
    }

    @Override
    public void gotResult(int status, String alias, Set<String> tags) {
        switch (status) {
            case 0:
                LogUtils.info("JPush", "Set tag: " + alias + " and alias: " + tags.toString() + " success");
                break;
            default:
                LogUtils.warn("JPush", "Failed with errorCode = " + status);
                break;
        }
    }
}
