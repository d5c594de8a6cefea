/*
 * Builds an AlertDialog from the given texts and shows it at once. The positive button is always
 * added. The negative button is added only for a non-empty cancelText. Each button passes the
 * caller's data object to the matching listener callback.
 */
package com.belrivo.framework.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * 提示对话框：标题可无；cancelText 为空时只有确定按钮；data 原样交回监听器。
 */
public class AlertPopDialog {

    public interface OnAlertDialogListener {
        void onConfirm(Object data);

        void onCancel(Object data);
    }

    /**
     * The dialog is already on screen when this returns, and clicking either button also closes
     * it. With a null listener the buttons only close the dialog.
     */
    public static AlertDialog alert(Context context, String title, String msg, final Object data,
                                    String okText, String cancelText, final OnAlertDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(msg);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onConfirm(data);
                }
            }
        });
        // With no negative button, back or an outside touch can still cancel the dialog, and that
        // path calls neither callback because no cancel listener is set.
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onCancel(data);
                    }
                }
            });
        }
        return builder.show();
    }
}
