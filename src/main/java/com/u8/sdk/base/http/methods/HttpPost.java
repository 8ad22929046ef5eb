/*
 * Performs one blocking POST with an optional body and returns the response body only when the
 * status is 200, otherwise null. The body comes from a given entity or from a parameter map turned
 * into a URL-encoded form, or there is no body.
 */
package com.u8.sdk.base.http.methods;

import com.u8.sdk.base.http.entity.IHttpEntity;
import com.u8.sdk.base.http.entity.UrlEncodedFormEntity;
import com.u8.sdk.base.http.utils.HttpUtils;
import com.u8.sdk.log.Log;
import com.u8.sdk.utils.ResourceHelper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpPost {

	private final String TAG = "U8SDK";

	private String url;
	private IHttpEntity entity;

	public HttpPost(String url) {
		this.url = url;
		this.entity = null;
	}

	public HttpPost(String url, IHttpEntity entity) {
		this.url = url;
		this.entity = entity;
	}

	public HttpPost(String url, Map<String, String> params) {
		this.url = url;

		// A null map, or a map that fails to encode, leaves entity null, so the request goes out
		// without a body under the form content type.
		if (params != null)
			try {
				this.entity = new UrlEncodedFormEntity(params);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
	}

	public String execute() {

		HttpURLConnection conn = null;

		String result = null;

		try {

			if (url.startsWith("https")) {
				HttpUtils.appendDefaultSSLConfig();
			}

			URL _url = new URL(this.url);

			conn = (HttpURLConnection) _url.openConnection();

			// Output must be enabled before getOutputStream can be called for the body.
			conn.setDoInput(true);  
			conn.setDoOutput(true);  
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");

			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);

			// Without an entity the form type is still sent, so the Content-Type header is always
			// present.
			String type = entity == null ? "application/x-www-form-urlencoded"
					: entity.getContentType();

			conn.setRequestProperty("Content-Type", type);
			conn.setRequestProperty("Accept-Language",
					ResourceHelper.getCurrLanguage());

			Log.d(TAG, "post url:" + url + ";curr language:" + ResourceHelper.getCurrLanguage());
			if (this.entity != null){
				// Logged through toString: a StringEntity shows its text, while a ByteArrayEntity
				// shows only its default object text.
				Log.d(TAG, "post params:" + this.entity.toString());
				// The body must be written before getInputStream, which sends the request and
				// reads the reply.
				this.entity.writeTo(conn.getOutputStream());
			}
			// Statuses of 400 and above make getInputStream throw, so those cases reach the catch
			// block and return null.
			InputStream is = conn.getInputStream();

			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				result = HttpUtils.parseHttpResponse(is);
			} else {
				Log.e(TAG, "post connection failed. code:" + conn.getResponseCode() + ";url:" + this.url);
			}


		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		Log.d(TAG, "http post result:" + result);
		return result;
	}
}
