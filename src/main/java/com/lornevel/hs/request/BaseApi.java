/*
 * Holds what the API classes in this package share: the context, a request manager, the URL
 * builder, a Gson instance and four callback slots. A subclass method builds a request and queues
 * it. A listener class from this package later reads the matching callback slot, so the right
 * setter must be called before the response arrives. describeError turns a Volley failure into a
 * localized message for those callbacks.
 */
package com.lornevel.hs.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lornevel.hs.R;
import com.lornevel.hs.listener.GetListener;
import com.lornevel.hs.listener.HomeListener;
import com.lornevel.hs.listener.PostListener;
import com.lornevel.hs.listener.SchoolListener;
import com.lornevel.hs.net.RequestManager;
import com.lornevel.hs.net.UrlBuilder;
import com.lornevel.hs.util.LogUtils;

/**
 * Base Api
 */
public class BaseApi {

    protected Context context;
    protected RequestManager requestManager;
    protected UrlBuilder apiUrls;
    protected Gson gson;
    protected GsonBuilder gsonBuilder;

    /**
     * These slots stay null until their setters run, and the listener classes dereference them
     * without a null check.
     */
    protected GetListener dataCallback;
    protected SchoolListener errorCallback;
    protected HomeListener homeCallback;
    protected PostListener postCallback;


    /**
     * The request manager and URL builder come from their getInstance methods rather than being
     * built here.
     */
    public BaseApi(Context ctx) {
        context = ctx;
        requestManager = RequestManager.getInstance(ctx);
        gsonBuilder = new GsonBuilder();
        gson = gsonBuilder.create();
        apiUrls = UrlBuilder.getInstance();
    }

    protected String describeError(VolleyError ve) {
        LogUtils.warnFor(BaseApi.class, ve.getMessage());

        // In Volley, NoConnectionError is a subclass of NetworkError, so it must be tested first.
        // Otherwise it would get the generic bad-network text.
        if (ve instanceof NoConnectionError) {
            return context.getString(R.string.label_break_inter);
        } else if (ve instanceof NetworkError) {
            return context.getString(R.string.bad_network);
        } else if (ve instanceof ServerError) {
            return context.getString(R.string.label_error_server);
        } else if (ve instanceof AuthFailureError) {
            return context.getString(R.string.label_fail_give);
        } else if (ve instanceof ParseError) {
            return context.getString(R.string.label_fail_analysis);
        } else if (ve instanceof TimeoutError) {
            return context.getString(R.string.label_request_timeout);
        } else {
            // Any other VolleyError uses its own message, or a fallback string when that message
            // is null. For example, a bare VolleyError with no message yields label_no_request.
            return ve.getMessage() == null ? context.getString(R.string.label_no_request) : ve.getMessage();
        }
    }


    public void setDataCallback(GetListener dataCallback) {
        this.dataCallback = dataCallback;
    }

    public void setHomeCallback(HomeListener homeCallback) {
        this.homeCallback = homeCallback;
    }

    public void setErrorCallback(SchoolListener errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void setPostCallback(PostListener postCallback) {
        this.postCallback = postCallback;
    }
}
