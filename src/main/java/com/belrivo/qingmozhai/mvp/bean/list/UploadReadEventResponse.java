/*
 * Response bean with an empty body, so only the inherited status fields carry information.
 */
package com.belrivo.qingmozhai.mvp.bean.list;

public class UploadReadEventResponse extends BaseResponse {


    public Body body;


    public class Body {

    }


}
