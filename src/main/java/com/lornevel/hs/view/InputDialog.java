/*
 * Text-entry dialog with a title, an edit field, a cancel button and an optional confirm button
 * handled by InputClickListener. show focuses the field and registers InputShowListener to raise
 * the soft keyboard once the dialog appears. dismiss clears focus and registers
 * InputDismissListener so the keyboard is hidden after closing. Both keyboard helpers act on the
 * current focus of the Activity the dialog was built with.
 */
package com.lornevel.hs.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevel.hs.R;

/**
 * 弹出对话框
 * 
 */
public class InputDialog extends Dialog implements View.OnClickListener {

	protected Context context;
	protected TextView titleView;
	protected EditText inputText;
	protected Button cancelButton, confirmButton;
	protected View contentView, divider;
	protected InputMethodManager imm;

	public InputDialog(Context context, int themeResId) {
		super(context, themeResId);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		contentView = LayoutInflater.from(context).inflate(R.layout.view_edit_dialog, null);
		titleView = (TextView) contentView.findViewById(R.id.tvTitle);
		inputText = (EditText) contentView.findViewById(R.id.etText);
		cancelButton = (Button) contentView.findViewById(R.id.bCancel);
		confirmButton = (Button) contentView.findViewById(R.id.bConfirm);
		divider = contentView.findViewById(R.id.divider);

		setContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		cancelButton.setOnClickListener(this);
	}

	protected void hideKeyboard() {
		// The constructing context must be an Activity, or this cast throws; without a focused
		// view that has a window token, nothing happens.
		final Activity act = (Activity) this.context;
		if (act.getCurrentFocus() != null && act.getCurrentFocus().getWindowToken() != null) {
			imm.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(), 0);
		}
	}

	public void setConfirmListener(InputListener listener) {
		// Uses the send string as the default button text.
		setConfirmButton(context.getString(R.string.send), listener);
	}

	public void setTitleText(String textValue) {
		titleView.setText(textValue);
	}

	public void setConfirmButton(String buttonText, InputListener listener) {
		confirmButton.setText(buttonText);
		// A null listener hides the confirm button and divider; the installed wrapper then ignores
		// clicks.
		if (listener == null) {
			divider.setVisibility(View.GONE);
			confirmButton.setVisibility(View.GONE);
		} else {
			divider.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.VISIBLE);
		}
		// Confirming does not dismiss the dialog; the entered text is cleared after the listener
		// returns.
		confirmButton.setOnClickListener(new InputClickListener(this, listener, this));
	}

	@Override
	public void setTitle(int titleId) {
		titleView.setText(this.context.getString(titleId));
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	protected void showKeyboard() {
		final Activity act = (Activity) this.context;
		if (act.getCurrentFocus() != null && act.getCurrentFocus().getWindowToken() != null) {
			imm.showSoftInputFromInputMethod(act.getCurrentFocus().getWindowToken(), 0);
			imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
		}
	}

	@Override
	public void dismiss() {
		// The dismiss listener is registered before super.dismiss, so it is in place when the
		// dismissal callback fires.
		setOnDismissListener(new InputDismissListener(this));
		inputText.clearFocus();
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		this.dismiss();
	}

	@Override
	public void show() {
		inputText.requestFocus();
		setOnShowListener(new InputShowListener(this));
		super.show();
	}
}
