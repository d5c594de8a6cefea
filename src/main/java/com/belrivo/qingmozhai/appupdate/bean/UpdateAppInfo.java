/*
 * Gson fills these public fields by JSON name; body is meaningful only when code is "0".
 */
package com.belrivo.qingmozhai.appupdate.bean;

/**
 * 版本更新接口的应答：code 为 "0" 时 body 为最新版本信息
 */
public class UpdateAppInfo {
    public String code;
    public Body body;

    public static class Body {
        public String versionName;
        /**
         * 强制更新：不能取消
         */
        public boolean force;
        public String apkUrl;
        public String updateInfo;
        /**
         * 比请求中的版本新
         */
        public boolean hasUpdate;
    }
}
