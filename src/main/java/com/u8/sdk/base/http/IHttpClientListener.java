/*
 * Callback that receives a response body, or a failure signal with no details.
 */
package com.u8.sdk.base.http;

public interface IHttpClientListener {

	void onFail();

	void onSuccess(String result);

}
