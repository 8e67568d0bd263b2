/*
 * Scans picture folders on a background thread, then shows one folder's pictures in a grid for
 * picking. onCreate starts the scan, and the scanner's 272 message reaches onScanDone on the main
 * thread, which shows mImgDir and builds the folder popup. Choosing a folder goes through
 * selectFolder and showFolder, which puts a new grid adapter in place. Picks are held in the
 * static SelectPicAdapter.selectedPaths, so they are kept across folders; the viewer's answer in
 * onActivityResult and backSelected both read that set.
 */
package com.lornevel.hs.activity.sys;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.PushedActivity;
import com.lornevel.hs.adapter2.SelectPicAdapter;
import com.lornevel.hs.bean.PhotoBean;
import com.lornevel.hs.bean.sys.SysImageFloder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * 相册选图: the device's pictures, one folder at a time (the fullest first; the bottom bar opens
 * the list of folders). Up to "maxsize" can be picked; they go back as "paths" (file:// uris).
 */
public class SysChoicePicActivity extends PushedActivity {
    HashSet<String> mDirPaths = new HashSet<String>();
    List<SysImageFloder> mImageFloders = new ArrayList<SysImageFloder>();
    int totalCount;
    int mPicsSize;
    /**
     * The folder shown in the grid; if it is still null when the scan ends, no folder was found
     * and only a toast is shown.
     */
    File mImgDir;
    Handler mHandler;

    PopupWindow mListImageDirPopupWindow;
    View mBottomLy;
    SelectPicAdapter mAdapter;

    /**
     * The number of pictures that may be picked. It comes from "maxsize", defaults to 1, and is
     * handed to every grid adapter.
     */
    protected int maxSize;
    protected ImageFolderScanner scanner;
    protected List<String> mImgs;
    protected GridView mGirdView;
    protected TextView tvDirName;
    protected TextView tvDirCount;
    protected Button bConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_choice_pic);
        setTitle(R.string.title_choice_pic);
        maxSize = getIntent().getIntExtra("maxsize", 1);

        mGirdView = (GridView) findViewById(R.id.gridView);
        mBottomLy = findViewById(R.id.llBottom);
        tvDirName = (TextView) findViewById(R.id.tvDirName);
        tvDirCount = (TextView) findViewById(R.id.tvDirCount);
        bConfirm = (Button) findViewById(R.id.bConfirm);
        bConfirm.setOnClickListener(new PicConfirmListener(this));

        // The picks are kept across folders; a new picker starts with none.
        SelectPicAdapter.selectedPaths.clear();
        // Uses the main looper, so onScanDone can change views even though the scanner runs on its
        // own thread.
        mHandler = new ScanDoneHandler(this, Looper.getMainLooper());
        scanner = new ImageFolderScanner(this);
        showLoading();
        new Thread(scanner).start();
    }

    /**
     * The scan is done: shows the fullest folder and builds the folder list.
     */
    void onScanDone() {
        hideLoading();
        if (mImgDir == null) {
            showToast(getString(R.string.label_no_pic));
            return;
        }
        showFolder(mImgDir);
        tvDirCount.setText(String.valueOf(totalCount));

        List<String> names = new ArrayList<>();
        // Each row reads as the folder's last path part plus its count, e.g. "Camera (12)"; rows
        // keep the order of mImageFloders, so a clicked row's position indexes that list directly.
        for (SysImageFloder floder : mImageFloders) {
            names.add(new File(floder.getDir()).getName() + " (" + floder.getCount() + ")");
        }
        ListView listView = new ListView(context);
        listView.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new FolderClickListener(this));
        // The popup is focusable and 70% of the screen high: on a 1280 px screen, 1280 * 7 / 10 =
        // 896 px.
        mListImageDirPopupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDisplayMetrics().heightPixels * 7 / 10, true);
        mListImageDirPopupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        mListImageDirPopupWindow.setOutsideTouchable(true);
        mListImageDirPopupWindow.setOnDismissListener(new PopupDismissListener(this));
        // The bottom bar only gets its listener here, so it does nothing until the popup exists.
        mBottomLy.setOnClickListener(new PopupOpenListener(this));
    }

    void showFolder(File dir) {
        mImgDir = dir;
        // dir.list gives null for a folder that cannot be read; that becomes an empty grid.
        // Entries are bare file names, not full paths.
        String[] files = dir.list(new ImageNameFilter(scanner));
        mImgs = new ArrayList<>(Arrays.asList(files == null ? new String[0] : files));
        mAdapter = new SelectPicAdapter(this, context, mImgs, R.layout.cell_select_pic,
                dir.getAbsolutePath(), bConfirm, maxSize);
        mGirdView.setAdapter(mAdapter);
        tvDirName.setText(dir.getName());
    }

    void selectFolder(int position) {
        showFolder(new File(mImageFloders.get(position).getDir()));
        mListImageDirPopupWindow.dismiss();
    }

    void backSelected() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("paths", new ArrayList<String>(SelectPicAdapter.selectedPaths));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The viewer picked or unpicked the photo it showed: the grid cell follows.
        if (requestCode == 146 && resultCode == RESULT_OK) {
            String uri = ((List<PhotoBean>) data.getSerializableExtra("photos")).get(0).getUri();
            int position = mImgs.indexOf(new File(uri.replace("file://", "")).getName());
            // getChildAt counts only the visible cells, so the first visible position is
            // subtracted; an off-screen cell gives null, and then nothing is updated.
            View cell = mGirdView.getChildAt(position - mGirdView.getFirstVisiblePosition());
            // The viewer answers the photo's new state; the adapter toggles from the old one.
            String was = SelectPicAdapter.selectedPaths.contains(uri) ? "0" : "1";
            if (position >= 0 && cell != null && !was.equals(data.getStringExtra("selecttype"))) {
                mAdapter.toggleSelection(uri, was,
                        (ImageView) cell.findViewById(R.id.id_item_image),
                        (ImageView) cell.findViewById(R.id.id_item_select));
            }
        }
    }
}
