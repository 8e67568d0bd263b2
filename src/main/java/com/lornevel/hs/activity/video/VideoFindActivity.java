/*
 * Lets the user refine a video search and hands the result on. onCreate reads the incoming bean,
 * the optional parallel subject name and kind lists and a dotype flag, puts an all entry at the
 * head of the lists, then preselects subject and school level from the bean. The search menu
 * copies the form fields into the same bean and either starts VideoListActivity when dotype is 0
 * or returns it to the caller.
 */
package com.lornevel.hs.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.PushedActivity;
import com.lornevel.hs.bean.VideoSearchBean;

import java.util.ArrayList;

public class VideoFindActivity extends PushedActivity {
    protected RadioGroup rgOrder;
    protected EditText etGrade;
    protected TextView etVname;
    protected CheckBox cbFree, cbHot;
    protected Button bKind, bSkind;
    protected TextView tvKind, tvSkind;
    protected String[] schoolKindItems;
    protected int[] schoolKindValues;
    ArrayList<String> totalListnumber = new ArrayList<String>();
    ArrayList<String> totalListname = new ArrayList<String>();
    protected VideoSearchBean videoSearchBean;
    protected int dotype = 0;

    /**
     * Finds the subject whose kind number equals the bean's kind, stores its index as the button's
     * tag and shows its name; with no match the tag and label stay unset.
     */
    protected void initKindDialog() {
        int size = totalListname.size();
        for (int i = 0; i < size; i++) {
            // Integer.valueOf parses the stored string and comparing with the int kind unboxes it,
            // so the match is numeric; a non-numeric entry throws NumberFormatException.
            if (Integer.valueOf(totalListnumber.get(i)) == videoSearchBean.getKind()) {
                bKind.setTag(i);
                tvKind.setText(totalListname.get(i));
                break;
            }
        }
        bKind.setOnClickListener(new SubjectSelectClickListener(this));
    }

    protected void initSkindDialog() {
        // Labels and values are index-aligned, so school kinds 0 to 3 map to all, primary, junior
        // and senior; a value outside 0 to 3 leaves the tag unset.
        schoolKindItems = new String[]{getString(R.string.all), getString(R.string.label_primary), getString(R.string.label_junior), getString(R.string.label_senior)};
        schoolKindValues = new int[]{0, 1, 2, 3};
        for (int i = 0; i < schoolKindValues.length; i++) {
            if (schoolKindValues[i] == videoSearchBean.getSkind()) {
                bSkind.setTag(i);
                tvSkind.setText(schoolKindItems[i]);
                break;
            }
        }
        bSkind.setOnClickListener(new SchoolKindSelectClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_search);
        Intent intent = getIntent();
        dotype = intent.getIntExtra("dotype", 0);
        videoSearchBean = (VideoSearchBean) intent.getSerializableExtra("search");
        // callers that pass no subject lists keep the empty defaults
        ArrayList<String> names = intent.getStringArrayListExtra("totalListname");
        ArrayList<String> numbers = intent.getStringArrayListExtra("totalListnumber");
        // Both lists must be present; one without the other is ignored so the parallel defaults
        // stay together.
        if (names != null && numbers != null) {
            totalListname = names;
            totalListnumber = numbers;
        }
        // Inserting at index 0 in both lists keeps them aligned and gives kind 0 a matching entry;
        // the check stops a second all entry when lists come back from an earlier search.
        if (!totalListname.contains(getString(R.string.all))) {
            totalListname.add(0, getString(R.string.all));
            totalListnumber.add(0, "0");
        }

        tvKind = (TextView) findViewById(R.id.tvKind);
        bKind = (Button) findViewById(R.id.bKind);

        etVname = (TextView) findViewById(R.id.etVname);
        tvSkind = (TextView) findViewById(R.id.tvSkind);
        bSkind = (Button) findViewById(R.id.bSkind);

        etGrade = (EditText) findViewById(R.id.etGrade);
        cbFree = (CheckBox) findViewById(R.id.cbFree);
        cbHot = (CheckBox) findViewById(R.id.cbHot);

        rgOrder = (RadioGroup) findViewById(R.id.rgOrder);
        rgOrder.setOnCheckedChangeListener(new OrderCheckedListener(this));

        initKindDialog();
        initSkindDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            CharSequence value = etGrade.getText();
            // Blank fields become empty strings; otherwise the text is trimmed.
            String grade = TextUtils.isEmpty(value) ? "" : value.toString().trim();
            value = etVname.getText();
            String vname = TextUtils.isEmpty(value) ? "" : value.toString().trim();
            Intent intent = new Intent(context, VideoListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            videoSearchBean.setGrade(grade);
            // Checked boxes give hot 1 and free 1; unchecked boxes give hot 0 and free 2.
            videoSearchBean.setHot((cbHot.isChecked() ? 1 : 0));
            videoSearchBean.setFree((cbFree.isChecked() ? 1 : 2));
            videoSearchBean.setVname(vname);
            intent.putExtra("search", videoSearchBean);
            intent.putExtra("dotype", dotype);
            // The subject lists go back out with the bean, including the all entry added in
            // onCreate.
            intent.putStringArrayListExtra("totalListnumber", totalListnumber);
            intent.putStringArrayListExtra("totalListname", totalListname);
            if (dotype == 0) {
                startActivity(intent);
            } else {
                // For callers that expect a result, the same intent is returned with code 148
                // instead of being started.
                setResult(148, intent);
            }

            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
