package com.belrivo.qingmozhai.readveiw.listener.util;

import android.content.Context;

import java.io.IOException;

public class OfflineResource {
    // Shell: written by listen work.

    public OfflineResource(Context context, String voiceType) throws IOException {
    }

    public static void copyAssetsFile() {
    }

    public String getTextFilename() {
        return null;
    }

    public String getModelFilename() {
        return null;
    }
}
