/*
 * Volley error listener that drops every request error, with no logging and no message to the
 * user.
 */
package com.lornevel.hs.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class IgnoreErrorListener implements Response.ErrorListener{
	final NewMainActivity activity;
	
	IgnoreErrorListener(NewMainActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) { }
}
