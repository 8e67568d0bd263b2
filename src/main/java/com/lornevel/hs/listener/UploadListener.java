/*
 * Five upload callbacks: start, progress as two longs and a flag, failure text, a photo list with
 * an int type, and a nothing case.
 */
package com.lornevel.hs.listener;

import com.lornevel.hs.bean.PhotoBean;

import java.util.List;

/**上传文件监听
 */

public interface UploadListener {
    void blUploadFailure(String desp);

    void blUploadSuccess(List<PhotoBean> photos, int type);

    void blUploadLoading(long num, long total, boolean judge);

    void blUploadStart();

    void blUploadNothing(int what);

}
