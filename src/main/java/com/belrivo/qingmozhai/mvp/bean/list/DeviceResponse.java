/*
 * Response bean whose body carries a single UserInfo beside the inherited status fields.
 */
package com.belrivo.qingmozhai.mvp.bean.list;

import com.belrivo.qingmozhai.net.entity.UserInfo;

public class DeviceResponse extends BaseResponse {


    public Body body;


    public class Body {
        public UserInfo userInfo;

    }


}
