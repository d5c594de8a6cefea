package com.belrivo.framework.net.response;

/**
 * Reply of every call: code "0" is success, errMsg the server's message, body the payload (may be
 * null).
 */
public class DataResponse<T> {
    public String code;
    public String errMsg;
    public T body;
}
