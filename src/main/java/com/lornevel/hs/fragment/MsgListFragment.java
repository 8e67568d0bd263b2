/*
 * Shows the session user's messages in a list and lets the user open or delete them. onResume
 * queues a list request; its success and error listeners in this package write msgList and the
 * adapter back into this fragment and close the shared loading dialog. A tap opens the detail
 * screen. A long press asks for confirmation, and the confirm listener queues a delete whose
 * success reloads the list. Volley failures are turned into user-facing text by getErrorMessage.
 */
package com.lornevel.hs.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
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
import com.lornevel.hs.adapter3.AcceptMsgAdapter;
import com.lornevel.hs.adapter3.ItemClickListener;
import com.lornevel.hs.adapter3.ItemLongClickListener;
import com.lornevel.hs.activity.wxt.WxtReMsgInfoActivity;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.bean.MsgWrapBean;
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

public class MsgListFragment extends Fragment implements ItemClickListener, ItemLongClickListener {

    private ListView listView;
    /**
     * Package-visible so MsgListSuccessListener can hand it new items.
     */
    AcceptMsgAdapter adapter;

    /**
     * Filled in onCreate from getInstance calls. The delete listeners read userSession to get the
     * uid.
     */
    protected SessionManager userSession;
    protected RequestManager requestManager;
    protected UrlBuilder apiUrls;
    protected LoadingDialog loadingDialog;

    /**
     * Starts empty in onCreate and is replaced by MsgListSuccessListener. Item clicks index into
     * it by adapter position.
     */
    protected List<MsgBean> msgList;

    protected int pageNumber = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userSession = SessionManager.getInstance();
        requestManager = RequestManager.getInstance(getActivity());
        apiUrls = UrlBuilder.getInstance();

        msgList = new ArrayList<MsgBean>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View view = inflater.inflate(R.layout.wxt_list, parent, false);
        listView = (ListView)view.findViewById(R.id.listView);
        // The adapter receives this fragment as its click and long-click listener, which is how
        // onItemClick and onItemLongClick are reached.
        adapter = new AcceptMsgAdapter(getActivity(), listView);
        adapter.setItemClickListener(this);
        adapter.setItemLongClickListener(this);
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onItemClick(View view, int position) {
        MsgBean msgBean = msgList.get(position);
        Intent intent = new Intent(getActivity(), WxtReMsgInfoActivity.class);
        // The detail screen gets the message id and read flag from the bean, type "0" (the same
        // type deleteMessage sends) and mine set to true.
        intent.putExtra("id", msgBean.getMid());
        intent.putExtra("isread", msgBean.getIsread());
        intent.putExtra("type", "0");
        intent.putExtra("mine", true);
        // Uses request code 130. onActivityResult only forwards to super; the list is refreshed by
        // onResume when this fragment comes back.
        startActivityForResult(intent, 130);
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        // Returning true consumes the long press. Nothing is deleted until the user confirms in
        // the dialog.
        final MsgBean msgBean = msgList.get(position);
        ConfirmDialog confirm = new ConfirmDialog(getActivity(), R.style.DialogStyle);
        confirm.setInfo(getString(R.string.label_sure_del));
        confirm.setConfirmListener(new DeleteMsgListener(this, msgBean));
        confirm.show();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the detail screen, so the list is
        // reloaded each time. Requires a current session.
        loadMessages(userSession.getSession().getUid());
    }

    protected String getErrorMessage(VolleyError error) {
        LogUtils.warnFor(BaseApi.class, error.getMessage());
        // Checks run in order and the first match wins. In Volley, NoConnectionError is a subclass
        // of NetworkError, so it must be tested first or it would get the bad-network text.
        // Anything unmatched returns the error's own message, or a fallback string when that
        // message is null. Needs an attached activity for the string lookups.
        return error instanceof NoConnectionError ? getActivity().getString(R.string.label_break_inter)
                : error instanceof NetworkError ? getActivity().getString(R.string.bad_network)
                : error instanceof ServerError ? getActivity().getString(R.string.label_error_server)
                : error instanceof AuthFailureError ? getActivity().getString(R.string.label_fail_give)
                : error instanceof ParseError ? getActivity().getString(R.string.label_fail_analysis)
                : error instanceof TimeoutError ? getActivity().getString(R.string.label_request_timeout)
                : error.getMessage() == null ? getActivity().getString(R.string.label_no_request)
                : error.getMessage();
    }

    public void showLoading() {
        showLoadingMessage(R.string.loading);
    }

    public void showLoadingMessage(int resId) {
        showDialog(getString(resId));
    }

    public void loadMessages(String uid) {
        // Shows the loading dialog before the request goes out; both list listeners close it.
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        // The uid goes into the URL built by buildUrl, and the reply is parsed into MsgWrapBean.
        GsonRequest<MsgWrapBean> request = new GsonRequest<MsgWrapBean>(
                apiUrls.buildUrl("wxtinfolist", params),
                MsgWrapBean.class,
                new MsgListSuccessListener(this),
                new MsgListErrorListener(this));
        requestManager.addToRequestQueue(request);
    }

    public void deleteMessage(String uid, String mid, IndexValue indexValue) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        params.put("mid", mid);
        params.put("type", "0");
        // Unlike loadMessages, the params go through addCommonParams and are passed to the request
        // separately from the service URL. The caller shows the loading dialog first, as
        // DeleteMsgListener does.
        GsonRequest<BaseBean> request = new GsonRequest<BaseBean>(
                apiUrls.getServiceUrl("wxtinfodel"),
                apiUrls.addCommonParams(params),
                BaseBean.class,
                new DeleteSuccessListener(this),
                new DeleteErrorListener(this));
        requestManager.addToRequestQueue(request);
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showDialog(String message) {
        // Creates one LoadingDialog lazily and reuses it, so later calls only change its text.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), R.style.DialogStyle);
        }
        loadingDialog.setMessage(message);
        // show is skipped when the dialog is already visible, for example when a delete's success
        // reload calls showLoading while the same dialog is up.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }
}
