package com.lornevel.hs.request;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lornevel.hs.R;
import com.lornevel.hs.bean.PhotoBean;
import com.lornevel.hs.imaging.ImageUtils;
import com.lornevel.hs.listener.UploadListener;
import com.lornevel.hs.net.UrlBuilder;
import com.lornevel.hs.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FilePresenter extends BaseApi {

    /**
     * Read by UploadCallback for every upload event as well as here; null until setCallback.
     */
    UploadListener callback;

    public FilePresenter(Context context) {
        super(context);
    }

    public void setCallback(UploadListener callback) {
        this.callback = callback;
    }

    public void downloadApk(String apkUrl) {
        DownloadManager downloadManager = (DownloadManager) context
                .getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(apkUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationInExternalPublicDir(
                "download", "hs.apk");
        request.setMimeType("application/vnd.android.package-archive");
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        request.setTitle(context.getString(R.string.app_name));
        // enqueue returns the id of this download; storing it with apply writes it in the
        // background and overwrites any id saved by an earlier download.
        long reference = downloadManager.enqueue(request);
        SharedPreferences share = context.getSharedPreferences("hs_sp",
                Context.MODE_PRIVATE);
        share.edit().putLong("reference", reference).apply();
    }

    public void uploadPhoto(String path, int type) {
        List<PhotoBean> list = new ArrayList<>();
        PhotoBean pb = new PhotoBean();
        pb.setUri(path);
        list.add(pb);
        uploadPhotos(list, type);
    }

    /**
     * index is never sent to the server; it only comes back through blUploadNothing or
     * blUploadSuccess so the caller can match a result to its request.
     */
    public void uploadPhotos(List<PhotoBean> photos, final int index) {
        String url = UrlBuilder.getInstance().getUploadUrl();
        LogUtils.info("GsonUpload", url);
        RequestParams params = new RequestParams();
        int count = 0;
        for (int i = 0, l = photos.size(); i < l; i++) {
            PhotoBean pb = photos.get(i);
            // only local files are uploaded
            if (pb.getUri() != null && pb.getUri().startsWith("file://")) {
                String file = pb.getUri();
                file = file.replace("file://", "");
                // The part uploads the path that compressImages returns, not the original file.
                String p = ImageUtils.compressImages(file);
                // Part names use the list position, not the running count: if only items 0 and 2
                // are local, the parts are file0 and file2.
                params.addBodyParameter("file" + i, new File(p));
                LogUtils.info("GsonUpload", p);
                count++;
            }
        }
        // With no local files no request is sent, and blUploadNothing fires at once on the calling
        // thread.
        if (count == 0) {
            callback.blUploadNothing(index);
        } else {
            HttpUtils utils = new HttpUtils();
            utils.send(HttpRequest.HttpMethod.POST, url, params, new UploadCallback(this, index));
        }
    }

}
