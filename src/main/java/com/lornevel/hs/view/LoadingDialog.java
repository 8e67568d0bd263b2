/*
 * Loading dialog that inflates a layout with an animated GIF and a message line; setMessage
 * changes the text.
 */
package com.lornevel.hs.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.lornevel.hs.R;

public class LoadingDialog extends Dialog {

	protected GifView gifView;
	protected View contentView;
	protected TextView messageView;

	public LoadingDialog(Context context, int themeResId) {
		super(context, themeResId);
		initView(context);
	}

	private void initView(Context context) {
		contentView = LayoutInflater.from(context).inflate(R.layout.view_load, null);

		gifView = (GifView) contentView.findViewById(R.id.gifView);
		gifView.setGifImage(R.drawable.loading1);
		messageView = (TextView) contentView.findViewById(R.id.tvText);

		setContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// Cancelable, so the back key can close it.
		setCancelable(true);
	}

	public void setMessage(String text) {
		messageView.setText(text);
	}
}
