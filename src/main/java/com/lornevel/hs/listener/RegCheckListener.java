/*
 * Check outcome callback: failure with error text, success with a RegCheckBean.
 */
package com.lornevel.hs.listener;

import com.lornevel.hs.bean.RegCheckBean;

public interface RegCheckListener {

    void blCheckFailure(String error);

    void blCheckSuccess(RegCheckBean response);
}
