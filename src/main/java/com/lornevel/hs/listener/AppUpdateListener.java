/*
 * Update-check outcome: no update with a description, or an available AppBean.
 */
package com.lornevel.hs.listener;

import com.lornevel.hs.bean.AppBean;

public interface AppUpdateListener {

    void blAppNoUpdate(String desp);

    void blAppHasUpdate(AppBean app);
}
