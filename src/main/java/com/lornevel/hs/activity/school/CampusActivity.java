/*
 * Shows campus items as pages in a JNViewPager, with a LinePageIndicator tied to the pager.
 * onCreate reads the start page, id, kind and an optional title from the intent, then builds the
 * adapter with the screen density and calls loadData. SchoolRequester answers through the
 * GetListener callbacks. blGetSuccess fills the adapter and only then moves the pager and
 * indicator to the start page. blGetFailure shows the message as a toast.
 */
package com.lornevel.hs.activity.school;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.PushedActivity;
import com.lornevel.hs.pager.CampusAdapter;
import com.lornevel.hs.bean.CampusWrapBean;
import com.lornevel.hs.listener.GetListener;
import com.lornevel.hs.request.SchoolRequester;
import com.lornevel.hs.view.JNViewPager;
import com.viewpagerindicator.LinePageIndicator;

public class CampusActivity extends PushedActivity implements GetListener{
	private CampusAdapter 	campusAdapter;
	private LinePageIndicator pageIndicator;
	private JNViewPager 	viewPager;
	
	protected SchoolRequester	schoolBl;
	
	protected String 	id;
	protected int kind;
	private String title;
	private int startIndex;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_pager);
		Intent intent=getIntent();
		// The "i" extra is the page to show once data arrives; without it, 0 selects the first
		// page.
		startIndex = intent.getIntExtra("i", 0);
		id=intent.getStringExtra("id");
		// kind defaults to 1 and is also passed to loadCampusInfos. For example, kind 2 gives the
		// campus_teacher title, and any value outside 1 to 3 falls to school_xxry.
		kind=intent.getIntExtra("kind", 1);
		title=intent.getStringExtra("title");
		switch (kind) {
		case 1: setTitle(R.string.campus_style);break;
		case 2: setTitle(R.string.campus_teacher);break;
		case 3: setTitle(R.string.campus_special);break;
		default: setTitle(R.string.school_xxry); break;
		}
		// A non-empty title extra overrides the title chosen by kind.
		if(!TextUtils.isEmpty(title)){
			setTitle(title);
		}
		
		schoolBl = new SchoolRequester(context);
		schoolBl.setDataCallback(this);
		
		DisplayMetrics m = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(m);
	    int densityDpi = m.densityDpi;
	    
	    campusAdapter=new CampusAdapter(context, densityDpi);
	    
		viewPager=(JNViewPager)findViewById(R.id.viewPager);
		viewPager.setAdapter(campusAdapter);
		
		//Indicator view
		pageIndicator=(LinePageIndicator)findViewById(R.id.indicator);
		pageIndicator.setViewPager(viewPager);
	    
		loadData();
	}
	
	protected void loadData(){
		// The loading view stays up until blGetSuccess hides it.
		showLoading();
		schoolBl.loadCampusInfos(id, kind);
	}


	@Override
	public void blGetSuccess(Object obj, String tag) {
		CampusWrapBean pageWrapper=(CampusWrapBean)obj;
		hideLoading();
		
		campusAdapter.setItems(pageWrapper.getList());
		campusAdapter.notifyDataSetChanged();
		// The start page is selected only after setItems and notifyDataSetChanged, because the
		// pager has no pages to select before then.
		viewPager.setCurrentItem(startIndex);
		pageIndicator.setCurrentItem(startIndex);
	}

	@Override
	public void blGetFailure(String message, String tag) {
		showToast(message);
	}
}
