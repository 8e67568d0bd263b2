/*
 * Gson type token for ImgUpBean, used by ImageUploadCallback to parse the upload reply; the owner
 * reference is only stored.
 */
package com.lornevel.hs.activity.wxt;

import com.google.gson.reflect.TypeToken;
import com.lornevel.hs.bean.ImgUpBean;

class ImgUpBeanTypeToken extends TypeToken<ImgUpBean> {

    final ImageUploadCallback owner;
    ImgUpBeanTypeToken(ImageUploadCallback owner) {
        this.owner = owner;
    }
}
