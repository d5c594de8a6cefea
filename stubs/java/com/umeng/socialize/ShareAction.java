// Stand-in for Umeng share's ShareAction. share() sends nothing out: it keeps the share (platform
// and media) for lastShared() and reports onStart, then onResult, with the platform it was handed.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static ShareAction lastShared;

    private SHARE_MEDIA platform;
    private UMWeb media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        Log.d("ShareAction", "share to " + platform + ": " + (media == null ? null : media.getUrl()));
        lastShared = this;
        listener.onStart(platform);
        listener.onResult(platform);
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public UMWeb getMedia() {
        return media;
    }

    /** The last share made, or null. */
    public static ShareAction lastShared() {
        return lastShared;
    }
}
