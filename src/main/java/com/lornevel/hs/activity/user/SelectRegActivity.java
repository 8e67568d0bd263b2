package com.lornevel.hs.activity.user;

import android.content.Intent;
import android.os.Bundle;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.PushedActivity;
import com.lornevel.hs.adapter.grid.XmlGridAdapter;
import com.lornevel.hs.view.GridLayout;

/**
 * 选择注册身份: student, teacher or parent, each cell opening the registration for that kind.
 */
public class SelectRegActivity extends PushedActivity {
    protected GridLayout gridLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_reg);
        setTitle(R.string.title_register);

        // The cells are tagged student, teacher and parent by the items' ids.
        XmlGridAdapter adapter = new XmlGridAdapter(context, R.xml.reg_kind, "item");
        adapter.setLayoutRes(R.layout.cell_gridlayout_s);
        gridLayout = (GridLayout) findViewById(R.id.gridLayout);
        gridLayout.setColums(adapter.getColumnCount());
        gridLayout.setAdapter(adapter);
        gridLayout.setOnItemClickListener(new SelectRegListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished registration is handed on to whoever opened this screen.
        if (requestCode == 107 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
