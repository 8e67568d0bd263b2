/*
 * Upload callback for the post screen's photos, created with the value that is passed on to send.
 * On success it logs the raw reply and parses it with Gson into ImgUpBean. A valid bean puts its
 * photo list into sendBean and calls send. An invalid bean or a failed request shows a toast and
 * hides the loading indicator.
 */
package com.lornevel.hs.activity.wxt;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lornevel.hs.bean.ImgUpBean;
import com.lornevel.hs.util.LogUtils;

import java.lang.reflect.Type;

class ImageUploadCallback extends RequestCallBack<String> {

    final NewWxtPostActivity activity;
    /**
     * Forwarded unchanged to send after a valid reply.
     */
    final String photoPath;

    ImageUploadCallback(NewWxtPostActivity activity, String photoPath) {
        this.activity = activity;
        this.photoPath = photoPath;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(HttpException e, String s) {
        // Concatenation turns the int code into a String, so makeText shows it as text and does
        // not treat it as a string resource id.
        Toast.makeText(activity, "" + e.getExceptionCode(), Toast.LENGTH_SHORT).show();
        activity.hideLoading();
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
        LogUtils.info("GsonUpload", stringResponseInfo.result);

        Gson gson = new GsonBuilder().create();
        // The TypeToken subclass gives Gson the ImgUpBean type to build.
        Type type = new ImgUpBeanTypeToken(this).getType();
        ImgUpBean bean = gson.fromJson(stringResponseInfo.result, type);

        if (bean.valid()) {
            activity.sendBean.setPhotos(bean.getList());
            activity.send(photoPath);
        } else {
            Toast.makeText(activity, bean.getDesp(), Toast.LENGTH_SHORT).show();
            activity.hideLoading();
        }
    }
}
