/*
 * Overlay input bar, inflated from XML, with a text field and a send button. onFinishInflate looks
 * up its children and wires the button. show makes the bar visible, focuses the field, stores the
 * SendListener and raises the keyboard. A send click passes the text to that listener, clears the
 * field and hides the bar along with the keyboard.
 */
package com.lornevel.hs.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lornevel.hs.R;

public class WordView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private LinearLayout inputLayout;
    private EditText inputText;
    private Button sendButton;
    protected InputMethodManager imm;
    private SendListener listener;

    /**
     * The constructors only store the context; child views exist only after inflation calls
     * onFinishInflate.
     */
    public WordView(Context context) {
        super(context);
        this.context = context;
    }

    public WordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public WordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    private void init() {
        findViews();
    }

    private void findViews() {
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        this.setBackgroundColor(context.getResources().getColor(R.color.black));
        // Alpha 5 of 255 leaves the black background almost transparent.
        this.getBackground().setAlpha(5);
        inputLayout = (LinearLayout) findViewById(R.id.llInput);
        inputText = (EditText) findViewById(R.id.etText);
        sendButton = (Button) findViewById(R.id.bSend);

        sendButton.setOnClickListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    public void hide() {
        this.setVisibility(View.GONE);
        this.hideKeyboard();
    }

    public void show(SendListener listener) {
        this.setVisibility(View.VISIBLE);
        inputText.requestFocus();

        this.listener = listener;
        this.showKeyboard();
    }

    protected void hideKeyboard() {
        // The keyboard helpers need an Activity context and act only when it has a focused view
        // with a window token.
        final Activity act = (Activity) this.context;
        if (act.getCurrentFocus() != null && act.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(), 0);
        }
    }

    protected void showKeyboard() {
        final Activity act = (Activity) this.context;
        if (act.getCurrentFocus() != null && act.getCurrentFocus().getWindowToken() != null) {
            imm.showSoftInputFromInputMethod(act.getCurrentFocus().getWindowToken(), 0);
            imm.showSoftInput(act.getCurrentFocus(), InputMethodManager.SHOW_FORCED);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bSend:
                inputText.clearFocus();
                CharSequence chars = inputText.getText();
                // show must run first, since it sets listener. Text that is blank after trimming
                // is sent as ""; otherwise the untrimmed text is sent, so "  hi " arrives as "  hi
                // ".
                listener.onSend(TextUtils.getTrimmedLength(chars) == 0 ? "" : chars.toString());
                inputText.setText("");
                this.hide();
                break;
        }
    }
}
