/*
 * Lazily created singleton that forwards GET and POST calls to one IHttpClient chosen at
 * construction. The constructor always picks the asynchronous client backed by a three-thread
 * pool, so up to three requests run at once and callbacks arrive on pool threads.
 */
package com.u8.sdk.base.http;

import com.u8.sdk.base.http.entity.IHttpEntity;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpClient {

	private static HttpClient instance = null;
	private ExecutorService executor;

	private IHttpClient httpClient;

	private HttpClient() {
		this.init(true);
	}

	public static HttpClient getInstance() {
		if (instance == null)
			instance = new HttpClient();
		return instance;
	}

	private void init(boolean isAsync) {
		// Keeps a client that is already set, so a second init cannot replace the first choice.
		if (httpClient != null)
			return;

		if (isAsync) {
			this.executor = Executors.newFixedThreadPool(3);
			httpClient = new AsyncHttpClient(this.executor);
		} else {
			httpClient = new DefaultHttpClient();
		}
	}

	public void destroy() {
		// Interrupts running workers and drops queued requests, whose listeners then never run;
		// the executor rejects any request handed to it afterwards.
		this.executor.shutdownNow();
	}

	public void get(String url, IHttpClientListener listener) {
		// With no client set, the request is silently ignored.
		if (httpClient != null)
			httpClient.get(url, listener);
	}

	public void get(String url, Map<String, String> params,
					IHttpClientListener listener) {
		if (httpClient != null)
			httpClient.get(url, params, listener);
	}

	public boolean isWaiting() {
		return httpClient.isWaiting();
	}

	public void post(String url, IHttpClientListener listener) {
		if (httpClient != null)
			httpClient.post(url, listener);
	}

	public void post(String url, IHttpEntity params,
					 IHttpClientListener listener) {
		if (httpClient != null)
			httpClient.post(url, params, listener);
	}

	public void post(String url, Map<String, String> params,
					 IHttpClientListener listener) {
		if (httpClient != null)
			httpClient.post(url, params, listener);
	}

}
