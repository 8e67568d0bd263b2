package com.lornevel.hs.activity.school;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lornevel.hs.R;
import com.lornevel.hs.adapter3.ItemLongClickListener;
import com.lornevel.hs.bean.SchoolBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.greendao.GuestFocus;
import com.lornevel.hs.listener.PostListener;
import com.lornevel.hs.view.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注的学校
 */
public class FocusSchoolActivity extends SchoolActivity 
	implements ItemLongClickListener, PostListener{

	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		adapter.setItemLongClickListener(this);
		
		schoolBl.setPostCallback(this);
		initSearchView(false);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent){
		super.onActivityResult(requestCode, resultCode, intent);
		// Result code 133 means followed schools may have changed, so the list is reloaded.
		if(resultCode == 133){
			//关注学校
			loadData();
		}
	}
	
	/**
	 * 加载数据
	 */
	@Override
	public void loadData(){
		// Guests read the followed schools from local GuestFocus records. Pull-to-refresh is
		// disabled, and each bean carries only sid, sname, logo and city.
		if(manager.isGuest()){//游客登录
			pListView.setMode(PullToRefreshBase.Mode.DISABLED);
			List<SchoolBean> list=new ArrayList<SchoolBean>();
			List<GuestFocus> flist=manager.getGuestFocusList();
			for(GuestFocus f:flist){
				SchoolBean bean=new SchoolBean();
				bean.setSid(f.getSid());
				bean.setSname(f.getSname());
				bean.setLogo(f.getLogo());
				bean.setCity(f.getCity());
				list.add(bean);
			}
			onLoadDataSuccess(list);
		}else{
			pListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			//关注的学校
			schoolBl.loadSchool(manager.getSession().getUid(), 1);
		}
	}

	@Override
	public void onItemClick(View parent, int position) {
		// position counts the rows shown, which a search may have narrowed.
		SchoolBean bean=adapter.getItems().get(position);
		
		//学校动态界面
		Intent intent=new Intent(context, SchoolTrendsMainActivity.class);
		intent.putExtra("id", bean.getSid());
		startActivityForResult(intent, 132);
	}

	@Override
	public boolean onItemLongClick(View parent, int position) {
		// blPostSuccess removes the shown row at the returned index, so that index must still point
		// at this row when the response arrives.
		SchoolBean bean=adapter.getItems().get(position);
		
		ConfirmDialog dialog=
			new ConfirmDialog(context, R.style.DialogStyle);
		dialog.setInfo(getString(R.string.label_cancel_att));
		dialog.setConfirmListener(
				new FocusSchoolCancelListener(this, bean, position));
		dialog.show();
		
		// Returns true to report the long press as handled.
		return true;
	}

	@Override
	public void blPostSuccess(Object obj, String tag, IndexValue value) {
		// Only the cancel-focus response is handled; other post results are ignored.
		if(tag.equals("cancelfocusschool")){
			showToast(getString(R.string.label_cancel_success));
			// The index is of the shown rows; the school also leaves the whole list a search
			// narrows. The adapter is notified afterwards so the list and view agree.
			data.remove(adapter.getItems().remove(value.getIndex()));
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void blPostFailure(String message, String tag) {
		showToast(message);
	}
}
