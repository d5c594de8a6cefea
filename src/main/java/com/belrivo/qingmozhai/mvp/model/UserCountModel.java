/*
 * Contract with one request that loads the user count data and takes no arguments.
 */
package com.belrivo.qingmozhai.mvp.model;

public interface UserCountModel {

    void getUserCountData();

}
