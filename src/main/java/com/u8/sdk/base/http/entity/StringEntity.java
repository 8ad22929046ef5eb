/*
 * Request body built from a string that is encoded once at construction, with a Content-Type
 * naming both the MIME type and the charset.
 */
package com.u8.sdk.base.http.entity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class StringEntity implements IHttpEntity {

	private byte[] content;

	private String contentType;

	public StringEntity(String s) throws UnsupportedEncodingException {
		this(s,"UTF-8");
	}

	
	public StringEntity(String s, String charset)
			throws UnsupportedEncodingException {
		this(s, "text/plain", charset);
	}

	public StringEntity(String string, String mimeType, String charset)
			throws UnsupportedEncodingException {
		super();

		if (string == null) {
			throw new IllegalArgumentException("content may not be null");
		}
		// getBytes throws UnsupportedEncodingException for an unknown charset name, and the
		// constructors pass it on.
		this.content = string.getBytes(charset);
		mimeType = (mimeType == null) ? "text/plain" : mimeType;
		charset = (charset == null) ? "UTF-8" : charset;
		// For example, ("a=1", "application/x-www-form-urlencoded", "UTF-8") gives
		// "application/x-www-form-urlencoded; charset=UTF-8".
		this.contentType = mimeType + "; charset=" + charset;
	}

	public InputStream getContent() {
		return new ByteArrayInputStream(this.content);
	}

	public String getContentType() {
		return contentType;
	}

	/**
	 * Decodes the stored bytes as UTF-8 for logging; if UTF-8 cannot be looked up, it returns
	 * null.
	 */
	public String toString() {
		try {
			return new String(this.content,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public void writeTo(OutputStream out) throws IOException {
		out.write(this.content);
		out.flush();
	}

}
