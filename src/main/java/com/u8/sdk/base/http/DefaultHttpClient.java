/*
 * Performs each GET or POST on the calling thread, so every method blocks until the request
 * finishes and calls the listener before returning. Each method builds an HttpGet or HttpPost,
 * runs it, and reports a non-null body through onSuccess or a null result through onFail. A null
 * listener simply discards the result.
 */
package com.u8.sdk.base.http;

import com.u8.sdk.base.http.entity.IHttpEntity;
import com.u8.sdk.base.http.methods.HttpGet;
import com.u8.sdk.base.http.methods.HttpPost;

import java.util.Map;

public class DefaultHttpClient implements IHttpClient {

	public DefaultHttpClient() {
	}

	public void get(String url, IHttpClientListener listener) {

		HttpGet get = new HttpGet(url);

		String res = get.execute();

		if (listener != null) {

			if (res != null)
				listener.onSuccess(res);
			else
				listener.onFail();
		}

	}

	public void get(String url, Map<String, String> params,
					IHttpClientListener listener) {

		HttpGet get = new HttpGet(url, params);

		String res = get.execute();

		if (listener != null) {

			if (res != null)
				listener.onSuccess(res);
			else
				listener.onFail();
		}

	}

	/**
	 * Always false, because a request never outlives the call that started it.
	 */
	public boolean isWaiting() {
		return false;
	}

	public void post(String url, IHttpClientListener listener) {

		HttpPost post = new HttpPost(url);

		String res = post.execute();

		if (listener != null) {

			if (res != null)
				listener.onSuccess(res);
			else
				listener.onFail();
		}

	}

	public void post(String url, IHttpEntity params,
					 final IHttpClientListener listener) {

		HttpPost post = new HttpPost(url, params);

		String res = post.execute();

		if (listener != null) {

			if (res != null)
				listener.onSuccess(res);
			else
				listener.onFail();
		}

	}

	public void post(String url, Map<String, String> params,
					 final IHttpClientListener listener) {

		HttpPost post = new HttpPost(url, params);

		String res = post.execute();

		if (listener != null) {

			if (res != null)
				listener.onSuccess(res);
			else
				listener.onFail();
		}

	}

}
