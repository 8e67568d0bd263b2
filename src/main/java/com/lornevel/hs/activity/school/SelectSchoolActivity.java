package com.lornevel.hs.activity.school;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lornevel.hs.bean.SchoolBean;

/**
 * School picker. The school passed as "sid" is marked; a tap returns result 106 with the chosen
 * "sid" and "sname". Leaving without a choice returns 106 with an empty "sid".
 */
public class SelectSchoolActivity extends SchoolActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter.setSelectedId(getIntent().getStringExtra("sid"));
        initSearchView(false);
        setResult(106, new Intent().putExtra("sid", ""));
    }

    @Override
    public void onItemClick(View view, int position) {
        SchoolBean bean = adapter.getItems().get(position);
        Intent intent = new Intent();
        intent.putExtra("sid", bean.getSid());
        intent.putExtra("sname", bean.getSname());
        setResult(106, intent);
        finish();
    }
}
