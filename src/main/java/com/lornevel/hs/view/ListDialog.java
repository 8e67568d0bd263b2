/*
 * List-picking dialog with a title, a ListView and a cancel button that dismisses it. setItems
 * wraps each title in a single-key map and binds it with a SimpleAdapter, using the row layout
 * chosen for the current choice mode. Item taps go to a ListItemListener. The
 * setItemsWithSelection variants also pre-check one row in single-choice mode.
 */
package com.lornevel.hs.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lornevel.hs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 弹出对话框
 * 
 */
public class ListDialog extends Dialog implements View.OnClickListener {

	protected Context context;
	protected TextView titleView;
	protected ListView listView;
	protected Button cancelButton;

	protected View contentView;
	protected List<Map<String, String>> items;
	protected int choiceLayout;

	public ListDialog(Context context, int themeResId) {
		super(context, themeResId);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		contentView = LayoutInflater.from(context).inflate(R.layout.view_list_dialog, null);
		titleView = (TextView) contentView.findViewById(R.id.tvTitle);
		listView = (ListView) contentView.findViewById(R.id.listView);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Single choice is the default mode, paired with the matching single-choice row layout.
		choiceLayout = android.R.layout.simple_list_item_single_choice;

		cancelButton = (Button) contentView.findViewById(R.id.bCancel);
		setContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		cancelButton.setOnClickListener(this);
	}

	public void setChoiceMode(int choiceMode) {
		// Only single and none change the row layout; any other mode keeps the previous one. Call
		// this before setItems, which reads choiceLayout when it builds the adapter.
		listView.setChoiceMode(choiceMode);
		if (choiceMode == ListView.CHOICE_MODE_SINGLE)
			choiceLayout = android.R.layout.simple_list_item_single_choice;
		if (choiceMode == ListView.CHOICE_MODE_NONE)
			choiceLayout = android.R.layout.simple_list_item_1;
	}

	public void setTitleText(String textValue) {
		titleView.setText(textValue);
	}

	public void setItemsWithSelection(List<String> titles, int position, ListItemListener listener) {
		setItems(titles, listener);
		// Checks the row only in single-choice mode and when position is not 999; for titles
		// ["A","B"] and position 1, "B" is checked.
		if (listView.getChoiceMode() == ListView.CHOICE_MODE_SINGLE && position != 999)
			listView.setItemChecked(position, true);
	}

	public void setItems(List<String> titles, ListItemListener listener) {
		items = new ArrayList<Map<String, String>>();
		// Titles must be non-null. Each title becomes a map {"item": title} that the adapter shows
		// in text1, and an empty list gives an empty ListView.
		for (String title : titles) {
			Map<String, String> item = new HashMap<String, String>();
			item.put("item", title);
			items.add(item);
		}
		listView.setAdapter(new SimpleAdapter(context, items, choiceLayout, new String[] { "item" },
				new int[] { android.R.id.text1 }));
		// Tapping a row does not dismiss the dialog; the listener must do that.
		listView.setOnItemClickListener(new ListItemClickListener(this, listener, this));
	}

	public void setItemsWithSelection(String[] titles, int position, ListItemListener listener) {
		setItems(titles, listener);
		if (listView.getChoiceMode() == ListView.CHOICE_MODE_SINGLE && position != 999)
			listView.setItemChecked(position, true);
	}

	public void setItems(String[] titles, ListItemListener listener) {
		items = new ArrayList<Map<String, String>>();
		for (String title : titles) {
			Map<String, String> item = new HashMap<String, String>();
			item.put("item", title);
			items.add(item);
		}
		listView.setAdapter(new SimpleAdapter(context, items, choiceLayout, new String[] { "item" },
				new int[] { android.R.id.text1 }));
		// Array titles route taps through ArrayItemClickListener, which behaves like the List
		// variant.
		listView.setOnItemClickListener(new ArrayItemClickListener(this, listener, this));
	}

	@Override
	public void setTitle(int titleId) {
		titleView.setText(this.context.getString(titleId));
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	@Override
	public void onClick(View v) {
		this.dismiss();
	}
}
