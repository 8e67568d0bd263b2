/*
 * Lists one school's teachers in an expandable list and opens TeacherInfoActivity for a tapped
 * teacher. onCreate reads the school id and an optional title, makes this activity the
 * SchoolRequester's data callback, prepares the search and assort views and starts the load. The
 * load reply feeds the base class's success or failure handling. Searching filters the adapter by
 * keyword and expands every remaining group.
 */
package com.lornevel.hs.activity.school;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lornevel.hs.activity.base.EListViewActivity;
import com.lornevel.hs.adapter.OnChildClickListener;
import com.lornevel.hs.adapter.TeacherAdapter;
import com.lornevel.hs.bean.TeacherBean;
import com.lornevel.hs.bean.TeacherWrapBean;
import com.lornevel.hs.listener.GetListener;
import com.lornevel.hs.request.SchoolRequester;

public class TeacherListActivityNew extends EListViewActivity<TeacherBean, TeacherAdapter> implements OnChildClickListener, GetListener {

	protected SchoolRequester schoolBl;

	protected String sid;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		sid = intent.getStringExtra("id");
		title = intent.getStringExtra("title");
		// Without a title extra, or with an empty one, the default title stays.
		if (!TextUtils.isEmpty(title)) {
			setTitle(title);
		}
		schoolBl = new SchoolRequester(context);
		schoolBl.setDataCallback(this);
		initSearchView(false);
		initAssortView(false);
		loadData();
	}

	@Override
	protected void loadData() {
		schoolBl.loadTeachers(sid);
	}

	@Override
	public void blGetSuccess(Object resultObj, String tag) {
		TeacherWrapBean wrapBean = (TeacherWrapBean) resultObj;
		onLoadDataSuccess(wrapBean.getList());
	}

	@Override
	public void blGetFailure(String errMsg, String tag) {
		showToast(errMsg);
		onLoadDataFailure(errMsg);
	}

	@Override
	protected TeacherAdapter getAdapter() {
		TeacherAdapter adapter = new TeacherAdapter(context);
		adapter.setChildClickListener(this);
		return adapter;
	}

	@Override
	public void onChildClick(View v, int parentIndex, int childIndex) {
		// parentIndex picks the group in data and childIndex picks the teacher in it; that
		// teacher's tid becomes the "tid" extra.
		TeacherBean teacherBean = data.get(parentIndex).get(childIndex);
		Intent intent = new Intent(context, TeacherInfoActivity.class);
		intent.putExtra("tid", teacherBean.getTid());
		startActivity(intent);
	}

	@Override
	protected void search() {
		adapter.filter(keyword);
		adapter.notifyDataSetChanged();
		expandAll(adapter.getGroupCount());
	}
}
