package com.belrivo.qingmozhai.mvp.bean.list;

/**
 * Status part of the older responses: code 0 is success, errMsg the server's message.
 */
public class BaseResponse {
    public int code;
    public String errMsg;
}
