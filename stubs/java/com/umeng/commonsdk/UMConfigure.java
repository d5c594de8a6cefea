// Stand-in for the Umeng common SDK's UMConfigure (not served; the served jar fails verification).
// Logs the settings it is given; it talks to no server.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.d("UMConfigure", "init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
    }

    public static void setLogEnabled(boolean enabled) {
        Log.d("UMConfigure", "setLogEnabled " + enabled);
    }
}
