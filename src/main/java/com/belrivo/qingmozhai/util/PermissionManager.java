/*
 * Asks for runtime permissions through the grantor library's PermissionsUtil. requestStorage
 * requests external-storage read and write with a fixed storage message. requestPermission wraps
 * any message in a TipInfo and hands it to the library.
 */
package com.belrivo.qingmozhai.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;

/**
 * 运行时权限申请（grantor）：已有权限时直接回调 permissionGranted，
 * 否则向用户申请，被拒时提示 msg 并可去设置页。
 */
public class PermissionManager {

    /**
     * 申请存储权限（缓存书籍、图片）
     */
    public static void requestStorage(Activity activity, PermissionListener listener) {
        requestPermission(activity, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, "需要存储权限来缓存书籍，请在设置中打开", listener);
    }

    public static void requestPermission(Context context, String[] permissions, String msg, PermissionListener listener) {
        // The title and both button labels are fixed; only msg changes per request.
        PermissionsUtil.TipInfo tip = new PermissionsUtil.TipInfo("提示", msg, "取消", "去设置");
        PermissionsUtil.requestPermission(context, listener, permissions, true, tip);
    }
}
