/*
 * Each call builds a fresh Retrofit client, sends the app name and the installed version name, and
 * handles the answer on the main thread. A reply with code "0", a body and hasUpdate shows an
 * AlertPopDialog whose data object is the apk url. Confirming opens that url with ACTION_VIEW.
 * When showToast is false, "no update" and failures stay silent apart from the error log.
 */
package com.belrivo.qingmozhai.appupdate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.belrivo.framework.dialog.AlertPopDialog;
import com.belrivo.framework.utils.DeviceUtils;
import com.belrivo.framework.utils.LogUtils;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.appupdate.bean.UpdateAppInfo;
import com.belrivo.qingmozhai.appupdate.retrofit.ApiService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 检查版本更新：向服务器询问最新版本，有新版本时弹窗（强制更新不可取消），确定后打开下载地址。
 * checkAPPStatus(true) 为用户手动检查，无新版本或失败时提示
 */
public class CheckAppUpdate {
    /**
     * Context for strings, toasts, the dialog and the view intent.
     */
    private Activity mActivity;

    public CheckAppUpdate(Activity activity) {
        this.mActivity = activity;
    }

    public void checkAPPStatus(final boolean showToast) {
        // The base url is read from a string resource on every call.
        ApiService apiService = new Retrofit.Builder()
                .baseUrl(mActivity.getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
        // The request runs on the io scheduler, and both callbacks run on the main thread because
        // they show toasts and dialogs.
        apiService.getUpdateInfo(mActivity.getString(R.string.app_name), DeviceUtils.getVersionName(mActivity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UpdateAppInfo>() {
                    @Override
                    public void call(UpdateAppInfo info) {
                        // All three conditions must hold; a non-"0" code or a null body counts the
                        // same as no update.
                        if ("0".equals(info.code) && info.body != null && info.body.hasUpdate) {
                            showUpdateDialog(info.body);
                        } else if (showToast) {
                            Toast.makeText(mActivity, R.string.update_newest, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("check update error: " + throwable);
                        if (showToast) {
                            Toast.makeText(mActivity, R.string.update_failure, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void showUpdateDialog(final UpdateAppInfo.Body info) {
        // apkUrl is passed as the dialog's data object, which onConfirm casts back to String for
        // the intent.
        AlertDialog dialog = AlertPopDialog.alert(mActivity, mActivity.getString(R.string.update_title, info.versionName),
                info.updateInfo, info.apkUrl, mActivity.getString(R.string.update_ok),
                info.force ? null : mActivity.getString(R.string.update_cancel),
                new AlertPopDialog.OnAlertDialogListener() {
                    @Override
                    public void onConfirm(Object data) {
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) data)));
                    }

                    @Override
                    public void onCancel(Object data) {
                    }
                });
        // For a forced update, setCancelable(false) also blocks the back key and outside touches.
        dialog.setCancelable(!info.force);
    }
}
