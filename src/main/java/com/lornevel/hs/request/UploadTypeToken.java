/*
 * Subclasses Gson's TypeToken with ImgUpBean so getType yields that type for UploadCallback's
 * parsing; it also keeps the callback that created it.
 */
package com.lornevel.hs.request;

import com.google.gson.reflect.TypeToken;
import com.lornevel.hs.bean.ImgUpBean;

class UploadTypeToken extends TypeToken<ImgUpBean> {

    final UploadCallback callback;

    UploadTypeToken(UploadCallback callback) {
        this.callback = callback;
    }

}
