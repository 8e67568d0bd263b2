/*
 * Queries the MediaStore for JPEG and PNG images and groups them by parent folder into the
 * activity's mImageFloders, using the activity's mDirPaths set so each folder is set up only once.
 * Each new folder gets a file count from ImageNameFilter, which is added to totalCount, and
 * mImgDir/mPicsSize track the folder with the most files. All results live in fields of the
 * activity, and message 272 on mHandler signals that they are complete. mDirPaths is nulled at the
 * end, so a second run needs a fresh set first.
 */
package com.lornevel.hs.activity.sys;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.lornevel.hs.bean.sys.SysImageFloder;

import java.io.File;

class ImageFolderScanner implements Runnable
{
    final SysChoicePicActivity activity;

    ImageFolderScanner(SysChoicePicActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {

        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = activity.getContentResolver();

        // 只查询jpeg和png的图片
        Cursor mCursor = mContentResolver.query(mImageUri, null,
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[] { "image/jpeg", "image/png" }, MediaStore.Images.Media.DATE_MODIFIED);

        Log.e("TAG", mCursor.getCount() + "");
        String firstImage = null;

        while (mCursor.moveToNext())
        {
            // 获取图片的路径
            String path = mCursor.getString(mCursor
                    .getColumnIndex(MediaStore.Images.Media.DATA));

            Log.e("TAG", path);
            if (firstImage == null)
                firstImage = path;
            // 获取该图片的父路径名
            File parentFile = new File(path).getParentFile();
            if (parentFile == null)
                continue;
            String dirPath = parentFile.getAbsolutePath();
            // 防止多次扫描同一个文件夹，已扫描过的文件夹只用较新的图片作为首图
            if (activity.mDirPaths.contains(dirPath))
            {
                // For an already-seen folder only its first-image path may change, and only to a
                // strictly newer file: a file modified at 2000 ms replaces one at 1500 ms, but
                // equal times keep the old path.
                for (int index = 0; index < activity.mImageFloders.size(); index++)
                {
                    SysImageFloder floder = (SysImageFloder) activity.mImageFloders.get(index);
                    if (!floder.getDir().equals(dirPath))
                        continue;
                    if (new File(path).lastModified()
                            > new File(floder.getFirstImagePath()).lastModified())
                        floder.setFirstImagePath(path);
                    break;
                }
                continue;
            }
            activity.mDirPaths.add(dirPath);
            SysImageFloder imageFloder = new SysImageFloder();
            imageFloder.setDir(dirPath);
            imageFloder.setFirstImagePath(path);

            // 获取不同文件夹下图片的个数
            String[] picNames = parentFile.list(new ImageNameFilter(this));
            if (picNames == null)
                continue;
            // This counts every file in the folder that passes the filter, not just cursor rows,
            // so each folder adds to totalCount once, when it is first seen.
            int picSize = picNames.length;
            activity.totalCount += picSize;

            imageFloder.setCount(picSize);
            activity.mImageFloders.add(imageFloder);

            // The comparison is strictly greater, so on a tie, say two folders of 12, the folder
            // seen first stays as mImgDir.
            if (picSize > activity.mPicsSize)
            {
                activity.mPicsSize = picSize;
                activity.mImgDir = parentFile;
            }
        }
        mCursor.close();
        // 扫描完成，辅助的路径集合也就可以释放内存了
        activity.mDirPaths = null;
        // 通知Handler扫描图片完成
        activity.mHandler.sendEmptyMessage(272);
    }
}
