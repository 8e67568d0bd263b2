/*
 * Message dialog built from a custom layout with a title, info text, a cancel button that
 * dismisses it and an optional confirm button. The constructor inflates the layout and sets the
 * default title and button text. Callers then set the info and install a confirm listener through
 * setConfirmButton or setConfirmListener, which wraps it in a ConfirmClickListener.
 */
package com.lornevel.hs.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevel.hs.R;

/**
 * 弹出对话框
 * 
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

	protected Context context;
	protected TextView titleView, infoView;
	protected Button cancelButton, confirmButton;
	protected View contentView,divider;

	public ConfirmDialog(Context context, int themeResId) {
		super(context, themeResId);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		contentView = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);
		titleView = (TextView) contentView.findViewById(R.id.tvTitle);
		titleView.setText(R.string.notice);
		infoView = (TextView) contentView.findViewById(R.id.tvInfo);
		cancelButton = (Button) contentView.findViewById(R.id.bCancel);
		confirmButton = (Button) contentView.findViewById(R.id.bConfirm);
		confirmButton.setText(R.string.confirm);
		divider=contentView.findViewById(R.id.divider);
		setContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// The dialog itself handles cancel clicks, and its onClick only dismisses.
		cancelButton.setOnClickListener(this);
	}

	public void hideCancelButton() {
		cancelButton.setVisibility(View.GONE);
	}

	public void setConfirmListener(OnConfirmListener listener) {
		this.setConfirmButton(context.getString(R.string.confirm), listener);
	}

	public void setInfo(String info) {
		infoView.setText(info);
	}

	public void setConfirmButton(String buttonText, OnConfirmListener listener) {
		confirmButton.setText(buttonText);
		// A null listener hides the confirm button and its divider, leaving only cancel; the
		// wrapper is still installed and ignores clicks when its listener is null.
		if(listener==null){
			divider.setVisibility(View.GONE);
			confirmButton.setVisibility(View.GONE);
		}else{
			divider.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.VISIBLE);
		}
		// Confirming does not dismiss the dialog; the listener must do so if needed.
		confirmButton.setOnClickListener(new ConfirmClickListener(this, listener, this));
	}

	public void setTitleText(String textValue) {
		titleView.setText(textValue);
	}

	@Override
	public void onClick(View v) {
		this.dismiss();
	}

	@Override
	public void setTitle(int titleId) {
		titleView.setText(this.context.getString(titleId));
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}
}
