/*
 * Form body whose text is the parameter map formatted by HttpUtils.format in the given charset,
 * sent under the form content type with that charset.
 */
package com.u8.sdk.base.http.entity;

import com.u8.sdk.base.http.utils.HttpUtils;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class UrlEncodedFormEntity extends StringEntity {

	public UrlEncodedFormEntity(Map<String, String> params)
			throws UnsupportedEncodingException {
		this(params, "UTF-8");
	}
	
	public UrlEncodedFormEntity(Map<String, String> params, String charset)
			throws UnsupportedEncodingException {
		super(HttpUtils.format(params, charset),"application/x-www-form-urlencoded", charset);
	}

}
