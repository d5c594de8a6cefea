/*
 * A single callback that gives the main page the user account response body.
 */
package com.belrivo.qingmozhai.mvp.view;

import com.belrivo.qingmozhai.mvp.bean.list.QueryUserAccountResponse;

public interface MainPageView {
    void showUserAccountInfo(QueryUserAccountResponse.Body body);
}
