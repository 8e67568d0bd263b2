// Stands in for xUtils' RequestCallBack (xUtils is not served as a jar). HttpUtils calls each
// method on the main thread.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {
    /** Before the request is sent. */
    public abstract void onStart();

    /** While the body is sent: current of total bytes. */
    public abstract void onLoading(long total, long current, boolean isUploading);

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
