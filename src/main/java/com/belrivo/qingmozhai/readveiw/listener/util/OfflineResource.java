/*
 * Makes the bundled offline speech model files available as real files under the app's files
 * directory, so they can be handed over as paths. The constructor resolves the shared text model
 * and the voice-specific model. The static copyAssetsFile copies everything in the asset folder at
 * once.
 */
package com.belrivo.qingmozhai.readveiw.listener.util;

import android.content.Context;

import com.belrivo.framework.utils.AppUtils;
import com.belrivo.framework.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * 离线合成的模型文件：assets/baiduTTS 下随包带的文件拷到应用目录后交给引擎。
 * voiceType 为 "F"/"M"/"X"/"Y"（女声、男声、度逍遥、度丫丫）；包里没有的文件不拷，只给出路径
 */
public class OfflineResource {
    private static final String ASSETS_DIR = "baiduTTS";
    private static final String TEXT_MODEL = "bd_etts_text.dat";

    private String textFilename;
    private String modelFilename;

    public OfflineResource(Context context, String voiceType) throws IOException {
        textFilename = copyAssetsFile(context, TEXT_MODEL);
        modelFilename = copyAssetsFile(context, "bd_etts_speech_" + voiceType + ".dat");
    }

    /**
     * 把 assets 中带的全部模型文件拷到应用目录
     */
    public static void copyAssetsFile() {
        Context context = AppUtils.getAppContext();
        try {
            for (String name : context.getAssets().list(ASSETS_DIR)) {
                copyAssetsFile(context, name);
            }
        } catch (IOException e) {
            // A failure stops the remaining copies; the files already copied stay.
            LogUtils.e("copy tts model failed: " + e.getMessage());
        }
    }

    /**
     * Copies only when the target is absent and the asset folder lists the name. An existing file
     * is kept as it is. The path is returned either way, so the result does not tell a caller
     * whether the file exists.
     */
    private static String copyAssetsFile(Context context, String name) throws IOException {
        File file = new File(context.getFilesDir(), ASSETS_DIR + File.separator + name);
        if (!file.exists() && Arrays.asList(context.getAssets().list(ASSETS_DIR)).contains(name)) {
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(ASSETS_DIR + "/" + name);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            }
        }
        return file.getAbsolutePath();
    }

    public String getTextFilename() {
        return textFilename;
    }

    public String getModelFilename() {
        return modelFilename;
    }
}
