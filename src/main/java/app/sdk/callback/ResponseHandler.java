/*
 * Subclasses implement the four abstract hooks. Each override calls the superclass method first,
 * so the base handler's own processing still runs, and then forwards to a hook.
 */
package app.sdk.callback;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Maps JsonHttpResponseHandler's callbacks onto four simpler ones. Every success variant yields the
 * body as a string, and every failure variant yields a message plus the status code.
 */
public abstract class ResponseHandler extends JsonHttpResponseHandler {
	/**
	 * Invoked from `onStart`, before any response callback.
	 */
	public abstract void onBegin();

	public abstract void onSuccess(String obj);

	public abstract void onFailure(String errorMsg, int stateCode);

	/**
	 * Invoked from `onFinish`, after the success or failure callback.
	 */
	public abstract void onEnd();

	@Override
	public void onStart() {
		super.onStart();
		onBegin();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		onEnd();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		super.onSuccess(statusCode, headers, content);
		// `content` is already a String, so `toString` returns the same text.
		onSuccess(content.toString());
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		// A null failure body becomes "", so the two-argument `onFailure` never receives null from
		// these overrides; the same applies to both JSON failure variants below.
		if (responseString != null) {
			onFailure(responseString.toString(), statusCode);
		} else {
			onFailure("", statusCode);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONArray errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		if (errorResponse != null) {
			onFailure(errorResponse.toString(), statusCode);
		} else {
			onFailure("", statusCode);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		if (errorResponse != null) {
			onFailure(errorResponse.toString(), statusCode);
		} else {
			onFailure("", statusCode);
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray content) {
		super.onSuccess(statusCode, headers, content);
		// A JSON body is passed on in its serialized text form, so subclasses parse it again if
		// they need fields.
		onSuccess(content.toString());
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject content) {
		super.onSuccess(statusCode, headers, content);
		onSuccess(content.toString());
	}

}
