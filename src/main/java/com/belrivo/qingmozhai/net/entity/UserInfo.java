package com.belrivo.qingmozhai.net.entity;

import java.io.Serializable;

/**
 * The logged-in user (device guest or phone user); stored whole in the preferences, and posted
 * by login (deviceid + logintype "deviceid", or phone + code + deviceid with logintype "phone").
 * utype -1 is a guest (device login).
 */
public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String userId;
    public String logintype;
    private String deviceid;
    private String phone;
    private String code;
    private String nick;
    private String headImg;
    private Integer utype;

    public String getUserId() {
        return userId;
    }

    public String getLogintype() {
        return logintype;
    }

    public String getPhone() {
        return phone;
    }

    public String getNick() {
        return nick;
    }

    public String getHeadImg() {
        return headImg;
    }

    public Integer getUtype() {
        return utype;
    }

    public void setLogintype(String logintype) {
        this.logintype = logintype;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
