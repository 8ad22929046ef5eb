/*
 * Request contract: GET with an optional query map, POST with no body, an entity or a form map,
 * each reporting to a listener.
 */
package com.u8.sdk.base.http;

import com.u8.sdk.base.http.entity.IHttpEntity;

import java.util.Map;

public interface IHttpClient {

	void get(String url, IHttpClientListener listener);

	void get(String url, Map<String, String> params,
			 IHttpClientListener listener);

	boolean isWaiting();

	void post(String url, IHttpClientListener listener);

	void post(String url, IHttpEntity params, IHttpClientListener listener);

	void post(String url, Map<String, String> params,
			  IHttpClientListener listener);

}
