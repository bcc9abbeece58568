/*
 * Carries an HTTP status code and a response body; the size constructor allocates a zero-filled
 * body with code 0.
 */
package com.appbrain.core;

public final class HttpResult {
  public int responseCode;

  public final byte[] body;

  public HttpResult(int size) {
    body = new byte[size];
    responseCode = 0;
  }

  public HttpResult(int code, byte[] data) {
    responseCode = code;
    body = data;
  }

  public HttpResult(byte[] data, int code) {
    this.body = data;
    responseCode = code;
  }
}
