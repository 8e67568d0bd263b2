package com.lornevel.hs.activity.sys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.PushedActivity;
import com.lornevel.hs.bean.PhotoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图: pages through "photos" from "index". With "dotype" "0" the photos can be removed and
 * the rest go back as "photos"; with "1" (from the picker) the one photo can be picked or
 * unpicked, "selecttype" telling its state ("0" picked, "1" not, "2" the limit is reached).
 */
public class PhotoActivity extends PushedActivity {
    protected List<PhotoBean> photos;
    protected String dotype;
    protected String selecttype;
    protected ViewPager viewPager;
    protected PhotoPagerAdapter pagerAdapter;
    protected TextView tvIndex;
    protected Button bAction;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        Intent intent = getIntent();
        photos = (List<PhotoBean>) intent.getSerializableExtra("photos");
        if (photos == null) {
            photos = new ArrayList<>();
        }
        dotype = intent.getStringExtra("dotype");
        selecttype = intent.getStringExtra("selecttype");

        tvIndex = (TextView) findViewById(R.id.tvIndex);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pagerAdapter = new PhotoPagerAdapter(context);
        pagerAdapter.setItems(photos);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
        viewPager.setCurrentItem(intent.getIntExtra("index", 0));
        showIndex();

        bAction = (Button) findViewById(R.id.bAction);
        if ("0".equals(dotype)) {
            bAction.setText(R.string.label_del);
            bAction.setOnClickListener(new PhotoDeleteListener(this));
            // The caller reads the list back whether or not a photo was removed.
            backPhotos();
        } else if ("1".equals(dotype)) {
            showSelectType();
            bAction.setOnClickListener(new PhotoSelectListener(this));
        } else {
            bAction.setVisibility(View.GONE);
        }
    }

    protected void showIndex() {
        setTitle((viewPager.getCurrentItem() + 1) + "/" + photos.size());
        tvIndex.setText((viewPager.getCurrentItem() + 1) + "/" + photos.size());
    }

    protected void showSelectType() {
        bAction.setText("0".equals(selecttype) ? R.string.action_unselect_photo : R.string.action_select_photo);
    }

    /**
     * Removes the shown photo; the last one removed closes the viewer.
     */
    void deleteCurrent() {
        photos.remove(viewPager.getCurrentItem());
        backPhotos();
        if (photos.isEmpty()) {
            finish();
            return;
        }
        pagerAdapter.setItems(photos);
        viewPager.setAdapter(pagerAdapter);
        showIndex();
    }

    /**
     * Picks or unpicks the photo; at the limit a photo not yet picked cannot be.
     */
    void toggleSelect() {
        if ("2".equals(selecttype)) {
            showToast(getString(R.string.label_photo_limit));
            return;
        }
        selecttype = "0".equals(selecttype) ? "1" : "0";
        showSelectType();
        Intent intent = new Intent();
        intent.putExtra("photos", (Serializable) photos);
        intent.putExtra("selecttype", selecttype);
        setResult(RESULT_OK, intent);
    }

    protected void backPhotos() {
        Intent intent = new Intent();
        intent.putExtra("photos", (Serializable) photos);
        setResult(RESULT_OK, intent);
    }
}
