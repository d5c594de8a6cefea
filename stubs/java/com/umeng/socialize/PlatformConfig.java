// Stand-in for Umeng share's PlatformConfig: the platform keys are not needed, as no share leaves the app.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
