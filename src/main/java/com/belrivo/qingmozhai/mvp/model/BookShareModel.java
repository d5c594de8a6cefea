/*
 * Contract for requesting share data for a given type string.
 */
package com.belrivo.qingmozhai.mvp.model;

public interface BookShareModel {

    void getBookShare(String type);

}
