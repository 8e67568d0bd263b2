/*
 * Application class that, after the base setup, initializes the session, push, error-message and
 * URL singletons with the application context. super.onCreate() must run first because it is what
 * sets appContext.
 */
package com.lornevel.hs.application;

import com.lornevel.hs.net.ErrorMessages;
import com.lornevel.hs.net.PushManager;
import com.lornevel.hs.net.SessionManager;
import com.lornevel.hs.net.UrlBuilder;

/**
 *    应用对象
 */
public class HsApplication extends BaseApplication {

	private static HsApplication instance;


	@Override
	public void onCreate() {
		super.onCreate();
		
 		if (instance == null) {
 			instance = this;
 		}

		SessionManager.getInstance().init(appContext);
		
		PushManager.getInstance().init(appContext);

		ErrorMessages.getInstance().load(appContext);
		
		UrlBuilder.getInstance().init(appContext);
	}
}
