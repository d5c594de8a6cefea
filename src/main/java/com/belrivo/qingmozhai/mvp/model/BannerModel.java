/*
 * Contract for requesting the banner list for one boxed Integer id.
 */
package com.belrivo.qingmozhai.mvp.model;

public interface BannerModel {

    void getBannerList(Integer topicId);

}
