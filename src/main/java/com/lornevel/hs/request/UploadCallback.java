/*
 * Receives xUtils upload events for one FilePresenter upload and forwards each to the presenter's
 * UploadListener. On success it parses the response text as ImgUpBean with Gson, using
 * UploadTypeToken for the type. Unparseable or null output reports a localized parse-failure
 * label, an invalid bean reports its desp, and a valid one reports its list together with the
 * index given at send time.
 */
package com.lornevel.hs.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lornevel.hs.R;
import com.lornevel.hs.bean.ImgUpBean;
import com.lornevel.hs.util.LogUtils;

import java.lang.reflect.Type;

class UploadCallback extends RequestCallBack<String> {

    final FilePresenter presenter;
    final int index;

    UploadCallback(FilePresenter presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        presenter.callback.blUploadLoading(total, current, isUploading);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.info("GsonUpload", responseInfo.result);
        Gson gson = new GsonBuilder().create();
        Type type = new UploadTypeToken(this).getType();
        ImgUpBean data;
        try {
            data = gson.fromJson(responseInfo.result, type);
        } catch (JsonParseException e) {
            data = null;
        }
        // Covers both a JsonParseException caught above and a null result from fromJson.
        if (data == null) {
            presenter.callback.blUploadFailure(presenter.context.getString(R.string.label_fail_analysis));
            return;
        }
        if (data.valid()) {
            presenter.callback.blUploadSuccess(data.getList(),
                    index);
        } else {
            presenter.callback.blUploadFailure(data.getDesp());
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // blUploadFailure takes only a message, never the index; the text joins the exception code
        // and message with a colon, e.g. 404 and "Not Found" give "404:Not Found".
        presenter.callback.blUploadFailure(error.getExceptionCode() + ":"
                + msg);
    }

    @Override
    public void onStart() {
        presenter.callback.blUploadStart();
    }
}
