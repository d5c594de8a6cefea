// Stand-in for Umeng share's UMImage: an image given by its URL (the thumbnail of a share).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}
