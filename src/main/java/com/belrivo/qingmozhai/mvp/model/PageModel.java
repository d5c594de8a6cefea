/*
 * Contract for getting a page URL from a type and a channel id.
 */
package com.belrivo.qingmozhai.mvp.model;

public interface PageModel {


    void getPageUrl(String type, String channelId);

}
