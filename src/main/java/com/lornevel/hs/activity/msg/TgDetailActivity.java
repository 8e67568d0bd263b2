/*
 * Shows one detail page, fetched by id, in the inherited web view. onCreate reads the id and title
 * extras, sets up an ActiveRequest and starts the fetch. On success the returned HTML passes
 * through wrapImageURI and is wrapped in a page with the title as its heading. getImages then
 * scans it, and it is loaded into the web view. On failure only a toast is shown.
 */
package com.lornevel.hs.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lornevel.hs.activity.sys.WebActivity;
import com.lornevel.hs.bean.ActiveBean;
import com.lornevel.hs.bean.PhotoBean;
import com.lornevel.hs.listener.GetListener;
import com.lornevel.hs.request.ActiveRequest;

import java.util.List;

public class TgDetailActivity extends WebActivity implements GetListener {

	protected String id;
	protected String title;
	protected ActiveRequest activeBl;
	protected List<PhotoBean> list;
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		title = intent.getStringExtra("title");
		
		activeBl = new ActiveRequest(context);
		activeBl.setDataCallback(this);
		
		loadData(); 
	}
	
	protected void loadData() {
		showLoading();
		activeBl.fetchTgDetail(id);
	}
	
	protected String wrapHtml(String html) {
		StringBuilder sb = new StringBuilder();
		sb.append("<!DOCTYPE html>");
		sb.append("<head>");
		sb.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">"); 
		sb.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\" />");
		sb.append("</head>");
		sb.append("<body>");
		sb.append("<h1 style=\"font-size:20px;\">"); 
		// The title is HTML-escaped, while the body html is inserted as it is.
		sb.append(title == null ? "" : TextUtils.htmlEncode(title));
		sb.append("</h1>");
		sb.append("<p>");
		sb.append(html);
		sb.append("</p>");
		sb.append("</body>");
		sb.append("</html>");

		return sb.toString();
	}
	
	@Override
	public void blGetSuccess(Object result, String tag) {
		ActiveBean bean = (ActiveBean) result;
		String html = wrapHtml(wrapImageURI(bean.getHtml()));
		getImages(html);
		// The viewport meta tag from wrapHtml fixes the page to device width with zoom turned off.
		webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
	}
	
	@Override
	public void blGetFailure(String error, String tag) {
		showToast(error);
	}
}
