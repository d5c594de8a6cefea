/*
 * A serializable holder for a patch's url, the app version and the patch version, all stored as
 * strings.
 */
package com.belrivo.qingmozhai.bean;

import java.io.Serializable;

public class PatchBean implements Serializable {
    /**
     * 路径
     */
    public String url;

    /**
     * apk版本
     */
    public String appVersion;
    /**
     * 路径版本
     */
    public String pathVersion;
}
