/*
 * Request body abstraction: its bytes as a stream, its Content-Type header value, and a way to
 * write those bytes out.
 */
package com.u8.sdk.base.http.entity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface IHttpEntity {

    InputStream getContent();

    String getContentType();

    void writeTo(OutputStream outstream) throws IOException;

}
