/*
 * Performs one blocking GET: appends the formatted parameters to the URL, sends the current
 * language header, and returns the response body only for status 200. Any other status, or any
 * exception, is logged and yields null, which the clients turn into onFail.
 */
package com.u8.sdk.base.http.methods;

import com.u8.sdk.base.http.utils.HttpUtils;
import com.u8.sdk.log.Log;
import com.u8.sdk.utils.ResourceHelper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpGet {

	private final String TAG = "U8SDK";

	private String url;
	private Map<String, String> params;

	public HttpGet(String url) {
		this.url = url;
		this.params = null;
	}

	public HttpGet(String url, Map<String, String> params) {
		this.url = url;
		this.params = params;
	}

	public String execute() {
		HttpURLConnection hc = null;

		String result = null;
		try {

			String param = HttpUtils.format(this.params, "UTF-8");
			
			String reqUrl = this.url;
			if (param != null){
				if (reqUrl.contains("?")){
					if (!reqUrl.endsWith("&")){
						reqUrl += "&";
					}
					reqUrl +=param;
				}else{
					reqUrl += "?"+param;
				}
			}

			// SSL setup runs only for https URLs, and before the connection is opened.
			if (reqUrl.startsWith("https")) {
				HttpUtils.appendDefaultSSLConfig();
			}

			URL _url = new URL(reqUrl);
			hc = (HttpURLConnection) _url.openConnection();

			hc.setConnectTimeout(10000);
			hc.setReadTimeout(10000);
			hc.setRequestProperty("Accept-Language",
					ResourceHelper.getCurrLanguage());
			Log.d(TAG, "get url:"+reqUrl+";curr language:" +ResourceHelper.getCurrLanguage());
			// getInputStream throws for statuses of 400 and above, so those failures land in the
			// catch block rather than the else branch.
			InputStream is = hc.getInputStream();

			if (hc.getResponseCode() == HttpURLConnection.HTTP_OK) {
				result = HttpUtils.parseHttpResponse(is);
			} else {
				Log.e(TAG, "get connection failed. code:"+hc.getResponseCode() + ";url:" + this.url);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// Disconnect runs on every path; its own failures are printed so they never replace
			// the result.
			if (hc != null) {
				try {
					hc.disconnect();
				} catch (Exception ex2) {
					ex2.printStackTrace();
				}
			}
		}

		Log.d(TAG, "http get result:" + result);

		return result;
	}
}
