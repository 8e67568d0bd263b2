/*
 * Shows the current user's own messages and reloads them from the server on every resume. A click
 * opens the detail screen and a long press asks for confirmation, then deletes the message.
 * Network replies go to separate listener classes that reach back into this fragment's adapter,
 * beanList and shared progress dialog. onCreate fetches the session, request queue and URL builder
 * before any request, and onCreateView builds the adapter before the list success listener uses
 * it.
 */
package com.lornevel.hs.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lornevel.hs.R;
import com.lornevel.hs.adapter3.ItemClickListener;
import com.lornevel.hs.adapter3.ItemLongClickListener;
import com.lornevel.hs.adapter3.WxtAdapter;
import com.lornevel.hs.activity.wxt.WxtMsgInfoActivity;
import com.lornevel.hs.bean.WxtBean;
import com.lornevel.hs.bean.WxtWrapBean;
import com.lornevel.hs.bean.base.BaseBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.imaging.GsonRequest;
import com.lornevel.hs.net.RequestManager;
import com.lornevel.hs.net.SessionManager;
import com.lornevel.hs.net.UrlBuilder;
import com.lornevel.hs.request.BaseApi;
import com.lornevel.hs.util.LogUtils;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 */
public class WxtMessageListFragment extends Fragment implements ItemClickListener, ItemLongClickListener {
    /**
     * Request code for the detail screen. onActivityResult only forwards to super, so returning
     * from the detail screen refreshes the list through onResume instead.
     */
    protected static final int REQUEST_MESSAGE_VIEW = 130;

    private ListView listView;
    /**
     * Package-private so that WxtListSuccessListener can hand it new items.
     */
    WxtAdapter adapter;
    public float density;
    protected LoadingDialog loadingDialog;

    protected UrlBuilder urlBuilder;
    protected SessionManager session;
    protected RequestManager requestQueue;

    /**
     * Replaced as a whole on each successful load. Click handlers read from it by position, so it
     * has to match what the adapter shows.
     */
    protected List<WxtBean> beanList;
    protected int page = 1;

    /**
     * Logs the raw message, then picks a string by error type. NoConnectionError is a subclass of
     * Volley's NetworkError, so it must be tested first to get its own text. Other types fall back
     * to the error's message, or a fixed string when that message is null. It needs an attached
     * activity.
     */
    protected String getErrorMessage(VolleyError error) {
        LogUtils.warnFor(BaseApi.class, error.getMessage());
        return error instanceof NoConnectionError ? getActivity().getString(R.string.label_break_inter) :
                error instanceof NetworkError ? getActivity().getString(R.string.bad_network) :
                        error instanceof ServerError ? getActivity().getString(R.string.label_error_server) :
                                error instanceof AuthFailureError ? getActivity().getString(R.string.label_fail_give) :
                                        error instanceof ParseError ? getActivity().getString(R.string.label_fail_analysis) :
                                                error instanceof TimeoutError ? getActivity().getString(R.string.label_request_timeout) :
                                                        error.getMessage() == null? getActivity().getString(R.string.label_no_request) : error.getMessage();
    }

    public void showLoading() {
        showLoadingResource(R.string.loading);
    }

    public void showLoadingResource(int resId) {
        showProgressDialog(getString(resId));
    }

    /**
     * Shows the loading dialog, then queues a request for the user's message list with uid in the
     * URL. The reply arrives asynchronously at the list listeners, which close the dialog.
     */
    public void loadMessages(String uid){
        showLoading();
        Map<String,String> params = new HashMap<String,String>();
        params.put("uid",uid);
        String url = urlBuilder.buildUrl("wxtmyinfolist", params);
        GsonRequest<WxtWrapBean> request = new GsonRequest<WxtWrapBean>(
                url, WxtWrapBean.class, new WxtListSuccessListener(this), new WxtListErrorListener(this));
        requestQueue.addToRequestQueue((request));
    }

    /**
     * Does not show progress itself; the confirm listener opens the dialog before calling this.
     * The indexValue argument is not read.
     */
    public void deleteMessage(String uid,String mid,IndexValue indexValue){
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        params.put("mid",mid);
        params.put("type","1");
        String url = urlBuilder.getServiceUrl("wxtinfodel");
        GsonRequest<BaseBean> request = new GsonRequest<BaseBean>(
                url, urlBuilder.addCommonParams(params), BaseBean.class, new WxtDeleteSuccessListener(this), new WxtDeleteErrorListener(this));
        requestQueue.addToRequestQueue((request));
    }


    /**
     * Safe to call when no dialog was ever created or it is already hidden.
     */
    public void dismissProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * A single dialog is created on first use and reused afterwards. When it is already showing,
     * only its message changes.
     */
    public void showProgressDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), R.style.DialogStyle);
        }
        loadingDialog.setMessage(message);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public WxtMessageListFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These singletons must be set here, before onResume calls loadMessages.
        session = SessionManager.getInstance();
        requestQueue = RequestManager.getInstance(getActivity());
        urlBuilder = UrlBuilder.getInstance();
        beanList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The density is passed to the adapter for sizing its rows.
        density = metrics.density;

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.wxt_list, container, false);
        listView = (ListView) view.findViewById(R.id.listView);
        adapter = new WxtAdapter(getActivity(),density);
        adapter.setItemClickListener(this);
        adapter.setItemLongClickListener(this);

        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onItemClick(View view, int position) {
        WxtBean bean = beanList.get(position);

        Intent intent = new Intent(getActivity(), WxtMsgInfoActivity.class);
        intent.putExtra("id",bean.getMid());
        intent.putExtra("uid",session.getSession().getUid());
        intent.putExtra("isread","1");
        intent.putExtra("type","1");
        intent.putExtra("mine",true);
        // The "mine" flag and type "1" mark the message as one from the user's own list; the other
        // extras identify it and its reader.
        startActivityForResult(intent, REQUEST_MESSAGE_VIEW);
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        WxtBean bean = beanList.get(position);
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), R.style.DialogStyle);
        dialog.setInfo(getString(R.string.label_delete));
        // The bean is captured now, so the delete targets this message even if beanList is
        // replaced before the user confirms.
        dialog.setConfirmListener(new WxtDeleteConfirmListener(this, bean));
        dialog.show();
        // Returns true to report the long press as handled.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including when returning from the detail screen, so the list is
        // always refetched.
        loadMessages(session.getSession().getUid());
    }
}
