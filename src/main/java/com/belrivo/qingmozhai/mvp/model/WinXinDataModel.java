/*
 * Contract for a paged data fetch using an app key and token; it may throw.
 */
package com.belrivo.qingmozhai.mvp.model;

public interface WinXinDataModel {


    void getWeiXinData(int page, String appKey, String token) throws Exception;

}
