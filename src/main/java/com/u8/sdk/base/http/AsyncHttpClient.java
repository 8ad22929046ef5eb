/*
 * Runs each GET or POST on a worker from the executor it is given, so every call returns at once
 * and the listener runs later on that worker thread. Each method builds an HttpGet or HttpPost and
 * executes it. It clears the waiting flag, then calls onSuccess with the body, or onFail when the
 * result is null. A null listener drops the result. One flag is shared by all requests, so it
 * shows only the latest set or clear and does not count pending requests.
 */
package com.u8.sdk.base.http;

import com.u8.sdk.base.http.entity.IHttpEntity;
import com.u8.sdk.base.http.methods.HttpGet;
import com.u8.sdk.base.http.methods.HttpPost;

import java.util.Map;
import java.util.concurrent.ExecutorService;

public class AsyncHttpClient implements IHttpClient {

	private ExecutorService executor;
	/**
	 * Set true by each call before queuing, set false by the worker once its request returns, and
	 * read through isWaiting().
	 */
	private boolean isWaiting;

	public AsyncHttpClient(ExecutorService executor) {
		this.executor = executor;
	}

	public void get(final String url, final IHttpClientListener listener) {

		// Set before queuing so a caller polling isWaiting right after this call sees true, even
		// if the worker has not started yet.
		this.isWaiting = true;

		executor.execute(new Runnable() {
			public void run() {
				HttpGet get = new HttpGet(url);

				String res = get.execute();

				// Cleared before the listener runs, so a listener that checks isWaiting already
				// sees false.
				isWaiting = false;

				if (listener != null) {

					if (res != null)
						listener.onSuccess(res);
					else
						listener.onFail();
				}

			}
		});

	}

	public void get(final String url, final Map<String, String> params,
					final IHttpClientListener listener) {

		this.isWaiting = true;

		executor.execute(new Runnable() {
			public void run() {
				// Only this overload catches exceptions inside the worker, including any thrown by
				// the listener; they are printed and not passed on.
				try {

					HttpGet get = new HttpGet(url, params);

					String res = get.execute();

					isWaiting = false;

					if (listener != null) {

						if (res != null)
							listener.onSuccess(res);
						else
							listener.onFail();
					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});

	}

	public boolean isWaiting() {
		return isWaiting;
	}

	public void post(final String url, final IHttpClientListener listener) {

		this.isWaiting = true;

		executor.execute(new Runnable() {
			public void run() {
				HttpPost post = new HttpPost(url);

				String res = post.execute();

				isWaiting = false;

				if (listener != null) {

					if (res != null)
						listener.onSuccess(res);
					else
						listener.onFail();
				}
			}
		});
	}

	public void post(final String url, final IHttpEntity params,
					 final IHttpClientListener listener) {

		this.isWaiting = true;

		executor.execute(new Runnable() {
			public void run() {
				HttpPost post = new HttpPost(url, params);

				String res = post.execute();

				isWaiting = false;

				if (listener != null) {

					if (res != null)
						listener.onSuccess(res);
					else
						listener.onFail();
				}
			}
		});
	}

	public void post(final String url, final Map<String, String> params,
					 final IHttpClientListener listener) {

		this.isWaiting = true;

		executor.execute(new Runnable() {
			public void run() {

				HttpPost post = new HttpPost(url, params);

				String res = post.execute();

				isWaiting = false;

				if (listener != null) {

					if (res != null)
						listener.onSuccess(res);
					else
						listener.onFail();
				}

			}
		});

	}

}
