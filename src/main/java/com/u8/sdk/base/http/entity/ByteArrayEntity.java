/*
 * Request body backed by a slice of a byte array, exposed as a stream or written out in one call.
 */
package com.u8.sdk.base.http.entity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ByteArrayEntity implements IHttpEntity {

	private byte[] data;
	private String contentType;
	private int offset;
	private int length;

	public ByteArrayEntity(byte[] bytes) {
		// Defaults to the form content type, although the bytes are sent exactly as given.
		this(bytes, "application/x-www-form-urlencoded");
	}

	public ByteArrayEntity(byte[] data, int offset, int length,
                           String contentType) {
		super();
		if (data == null) {
			throw new IllegalArgumentException(
					"data may be not null");
		}
		// The check for offset + length < 0 catches int overflow: offset 10 with length
		// Integer.MAX_VALUE wraps to a negative sum that the upper-bound test alone would pass.
		if ((offset < 0) || (offset > data.length) || (length < 0)
				|| ((offset + length) < 0) || ((offset + length) > data.length)) {
			throw new IndexOutOfBoundsException("offset: " + offset + " len: "
					+ length + " data.length: " + data.length);
		}

		// The array reference is kept rather than copied, so later changes by the caller alter
		// what is sent.
		this.data = data;
		this.offset = offset;
		this.length = length;
		this.contentType = contentType;

	}

	public ByteArrayEntity(byte[] bytes, String contentType)
			throws IllegalArgumentException {
		this(bytes, 0, bytes.length, contentType);
	}

	public InputStream getContent() {
		return new ByteArrayInputStream(this.data, this.offset, this.length);
	}

	public String getContentType() {
		return contentType;
	}

	public void writeTo(OutputStream out) throws IOException {
		out.write(this.data, this.offset, this.length);
		out.flush();
	}

}
