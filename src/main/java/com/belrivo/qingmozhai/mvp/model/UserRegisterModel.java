/*
 * Contract for requesting a code for a given phone number string.
 */
package com.belrivo.qingmozhai.mvp.model;

public interface UserRegisterModel {

    void getCodeData(String phoneNum);

}
