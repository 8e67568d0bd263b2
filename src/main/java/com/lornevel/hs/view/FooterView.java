/*
 * List-footer indicator that switches between a loading state with an animated GIF and a text hint
 * that can be made tappable. It starts in the loading state, and hide collapses it with GONE.
 */
package com.lornevel.hs.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.lornevel.hs.R;

public class FooterView {
	
	private View rootView;
	private Context context;
	private TextView textView,subTextView;
	private GifView gifView;
	
	public FooterView(Context context){
		rootView=LayoutInflater.from(context).inflate(R.layout.view_foot, null);
		this.context=context;
		
		gifView = (GifView) rootView.findViewById(R.id.gifView);
		gifView.setGifImage(R.drawable.loading1);
		textView = (TextView) rootView.findViewById(R.id.tvText);
		subTextView = (TextView) rootView.findViewById(R.id.tvText2);
		
		showLoading();
	}
	
	public View getRootView() {
		return rootView;
	}
	
	public void showHint(String hintText, View.OnClickListener requestListener) {
		// A null or empty hint falls back to the no-data string.
		if (hintText == null || "".equals(hintText))
			hintText = context.getString(R.string.hint_no_data);
		rootView.setVisibility(View.VISIBLE);
		gifView.setVisibility(View.GONE);
		textView.setVisibility(View.VISIBLE);
		// The second line appears only when a tap listener is given; INVISIBLE keeps its space so
		// the layout does not shift.
		if (requestListener == null)
			subTextView.setVisibility(View.INVISIBLE);
		else
			subTextView.setVisibility(View.VISIBLE);
		textView.setText(hintText);
		// A null listener clears any earlier click handler on the footer.
		rootView.setOnClickListener(requestListener);
	}
	
	public void showLoading() {
		rootView.setVisibility(View.VISIBLE);
		gifView.setVisibility(View.VISIBLE);
		textView.setText(context.getString(R.string.label_loading_more));
		subTextView.setVisibility(View.INVISIBLE);
	}
	
	public void hide() {
		rootView.setVisibility(View.GONE);
	}
}
