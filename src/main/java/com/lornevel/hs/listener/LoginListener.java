/*
 * Login outcome callback: failure gives a description, success the resulting Session.
 */
package com.lornevel.hs.listener;

import com.lornevel.hs.greendao.Session;

public interface LoginListener {

    void blLoginFailure(String desp);

    void blLoginSuccess(Session session);
}
