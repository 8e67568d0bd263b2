package app.sdk.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.entity.StringEntity;

/**
 * Posts the SDK's JSON reports to the crash service. That service cannot be had: its address is a
 * placeholder, and the key check refuses before any report is sent.
 */
public final class ApiClient {
	private static final String BASE_URL = "https://crash-service.invalid/";
	private static final String INIT_URL = BASE_URL + "init";
	private static final String CRASH_URL = BASE_URL + "crashes";
	private static final String JSON = "application/json";

	private static ApiClient instance;

	private final AsyncHttpClient client = new AsyncHttpClient();

	private ApiClient() {
	}

	public static synchronized ApiClient getInstance() {
		if (instance == null) {
			instance = new ApiClient();
		}
		return instance;
	}

	/**
	 * The one-time init report.
	 */
	public void post(Context context, StringEntity entity, ResponseHandlerInterface handler) {
		client.post(context, INIT_URL, entity, JSON, handler);
	}

	/**
	 * One stored crash report.
	 */
	public void upload(Context context, StringEntity entity, ResponseHandlerInterface handler) {
		client.post(context, CRASH_URL, entity, JSON, handler);
	}
}
