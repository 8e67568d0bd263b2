/*
 * Lists one school's teachers in an expandable list and opens TeacherActivity for a tapped
 * teacher. onCreate reads the school id, makes this activity the SchoolRequester's data callback,
 * prepares the search and assort views and starts the load. The load reply feeds the base class's
 * success or failure handling. Searching filters the adapter by the base class keyword and expands
 * every group again.
 */
package com.lornevel.hs.activity.school;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lornevel.hs.activity.base.EListViewActivity;
import com.lornevel.hs.adapter.OnChildClickListener;
import com.lornevel.hs.adapter.TeacherAdapter;
import com.lornevel.hs.bean.TeacherBean;
import com.lornevel.hs.bean.TeacherWrapBean;
import com.lornevel.hs.listener.GetListener;
import com.lornevel.hs.request.SchoolRequester;

public class TeacherListActivity extends EListViewActivity<TeacherBean, TeacherAdapter> implements OnChildClickListener, GetListener {

	protected SchoolRequester schoolBl;

	protected String sid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sid = getIntent().getStringExtra("id");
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
		// parentIndex picks the group in data and childIndex picks the teacher in it; only that
		// teacher's tid is passed on.
		TeacherBean teacherBean = data.get(parentIndex).get(childIndex);
		Intent intent = new Intent(context, TeacherActivity.class);
		intent.putExtra("tid", teacherBean.getTid());
		startActivity(intent);
	}

	@Override
	protected void search() {
		// Expansion uses the filtered adapter's group count, so every group still shown is opened.
		adapter.filter(keyword);
		adapter.notifyDataSetChanged();
		expandAll(adapter.getGroupCount());
	}
}
