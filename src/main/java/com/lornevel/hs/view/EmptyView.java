package com.lornevel.hs.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.lornevel.hs.R;

/**
 * Placeholder for an empty ListView that shows either a loading animation or a hint text.
 */
public class EmptyView {

	private View rootView;
	private GifView gifView;
	private TextView textView, subTextView;
	private Context context;
	/**
	 * The list this placeholder stands in for, shown again by hide().
	 */
	private View content;

	/**
	 * 实例化
	 * 
	 * @param context
	 */
	public EmptyView(Context context) {
		rootView = LayoutInflater.from(context).inflate(R.layout.view_default, null);
		this.context = context;
		initViews();
	}

	public View getRootView() {
		return rootView;
	}

	/**
	 * 绑定对象
	 * 
	 * @param listView
	 */
	public void bindToListView(ListView listView) {
		// Once bound, the ListView shows or hides this view itself, depending on whether its
		// adapter is empty.
		listView.setEmptyView(rootView);
		rootView.setVisibility(View.VISIBLE);
	}

	/**
	 * 提示
	 * 
	 * @param hintText
	 * @param requestListener
	 */
	public void showHint(String hintText, View.OnClickListener requestListener) {
		// Null or "" falls back to the default hint. Whitespace-only text is shown as given.
		if (hintText == null || "".equals(hintText))
			hintText = context.getString(R.string.hint_no_data);
		rootView.setVisibility(View.VISIBLE);
		gifView.setVisibility(View.GONE);
		textView.setVisibility(View.VISIBLE);
		// INVISIBLE keeps the second line's space. A null listener also clears the root click
		// handler below.
		if (requestListener == null)
			subTextView.setVisibility(View.INVISIBLE);
		else
			subTextView.setVisibility(View.VISIBLE);
		textView.setText(hintText);
		rootView.setOnClickListener(requestListener);
	}

	/**
	 * 初始化页面控件
	 */
	protected void initViews() {
		gifView = (GifView) rootView.findViewById(R.id.gifView);
		gifView.setGifImage(R.drawable.loading1);
		textView = (TextView) rootView.findViewById(R.id.tvText);
		subTextView = (TextView) rootView.findViewById(R.id.tvText2);

		// Everything starts hidden until showHint or showLoading is called.
		gifView.setVisibility(View.GONE);
		textView.setVisibility(View.GONE);
		subTextView.setVisibility(View.INVISIBLE);
	}

	/**
	 * 分离ListView控件
	 * 
	 * @param listView
	 */
	public void detachFromListView(ListView listView) {
		listView.setEmptyView(null);
		rootView.setVisibility(View.GONE);
	}

	/**
	 * Remembers the view this placeholder stands over (it lies beside it in the same parent).
	 */
	public void setContent(View content) {
		this.content = content;
	}

	/**
	 * Hides the placeholder and shows the given content, which becomes the remembered one.
	 */
	public void showContent(View content) {
		this.content = content;
		rootView.setVisibility(View.GONE);
		content.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the placeholder, showing the remembered content if there is one.
	 */
	public void hide() {
		rootView.setVisibility(View.GONE);
		if (content != null)
			content.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示加载
	 */
	public void showLoading() {
		rootView.setVisibility(View.VISIBLE);
		gifView.setVisibility(View.VISIBLE);
		textView.setVisibility(View.VISIBLE);
		subTextView.setVisibility(View.INVISIBLE);
		textView.setText(context.getString(R.string.loading));
		// Taps do nothing while loading.
		rootView.setOnClickListener(null);
	}
}
