/*
 * Shows the launch screen, then hands off to the home screen. Once the storage permission request
 * resolves either way, start() triggers an optional Huawei service connection and then a login.
 * Both login outcomes end in loginSuccess, which opens home at once unless the app config carries
 * a splash picture URL. In that case a once-a-second countdown loads the picture and opens home
 * when the counter drops below zero. Tapping the countdown label skips ahead, and onDestroy stops
 * the timer so no tick fires after the activity is gone.
 */
package com.belrivo.qingmozhai.PageView.StartActivity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.dfqin.grantor.PermissionListener;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.belrivo.framework.utils.LogUtils;
import com.belrivo.framework.utils.SharedPreferencesUtil;
import com.belrivo.framework.utils.StatusBarUtil;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.UUBookApplication;
import com.belrivo.qingmozhai.base.BaseActivity;
import com.belrivo.qingmozhai.base.UiKitUtil;
import com.belrivo.qingmozhai.mvp.present.UserLoginPresent;
import com.belrivo.qingmozhai.net.entity.AppConfig;
import com.belrivo.qingmozhai.net.entity.UserInfo;
import com.belrivo.qingmozhai.util.LoginUtil.LoginUtil;
import com.belrivo.qingmozhai.umeng.PageEnum;
import com.belrivo.qingmozhai.util.PermissionManager;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity<UserLoginPresent> implements UserLoginPresent.IUserLoginView<UserLoginPresent> {

    private static final String TAG = "com.belrivo.qingmozhai.PageView.StartActivity.SplashActivity";
    @BindView(R.id.splash_image)
    ImageView mSplashImage;
    @BindView(R.id.splash_anmi_tv)
    TextView splashAnmiTv;
    /**
     * Value shown on the skip label. It is changed only inside the UI-thread runnable of the
     * countdown ticks, so it is never written from two threads.
     */
    private int secondsLeft = 5;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both grant and denial call start(), so the splash flow goes on even without storage
        // access.
        PermissionManager.requestStorage(this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                start();
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                start();
            }
        });
    }

    private void start() {
        // Order is Huawei connect, then reset of the application's alert-user flag, then login,
        // whose result comes back through the IUserLoginView callbacks below.
        initHuaweiConnect();
        UUBookApplication.getInstance().resetAlertUserFlag();
        getP().login();
    }

    /**
     * Counts secondsLeft down once a second, from one second after scheduling. Starting at 5,
     * the ticks show 4, 3, 2, 1, 0. The sixth tick reaches -1, hides the label and leaves, about 6
     * s in.
     */
    private void startCountdown(final String picUrl) {
        task = new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's own thread. The Glide load and the label updates
                // must run on the UI thread, hence this hop.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //设置欢迎图片或者广告图片
                        RequestOptions options = new RequestOptions().placeholder(R.mipmap.start_page).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).error(R.mipmap.start_page).priority(Priority.HIGH);
                        // The picture load is issued again on every tick, with start_page used
                        // both as placeholder and on error.
                        Glide.with(context).load(picUrl).apply(options).into(mSplashImage);
                        secondsLeft -= 1;
                        splashAnmiTv.setText("跳过 " + secondsLeft);
                        if (secondsLeft < 0) {
                            // Cancelling the timer stops further ticks, so this path calls
                            // startApp only once.
                            timer.cancel();
                            splashAnmiTv.setVisibility(View.GONE);
                            startApp();
                        }
                    }
                });
            }
        };
        timer = new Timer();
        timer.schedule(task, 1000, 1000); //延时1000ms后执行，1000ms执行一次
    }

    private void startApp() {
        // Only logs the stored guide flag, which defaults to true. Its value does not change where
        // the app goes next.
        LogUtils.d("-------------------------startApp isFirst:  " + SharedPreferencesUtil.getInstance().getBoolean("isGuideFirst", true));
        UiKitUtil.startHomeActivity(context);
        // finish() removes the splash from the back stack, so pressing back on the home screen
        // does not return here.
        finish();
    }

    @OnClick({R.id.splash_anmi_tv})
    public void onClick(View v) {
        if (v.getId() == R.id.splash_anmi_tv) {
            // Both fields are null if the label is tapped before startCountdown has run, hence the
            // checks.
            if (timer != null) timer.cancel();
            if (task != null) task.cancel();
            startApp();
        }
    }

    @Override
    protected void onDestroy() {
        // Without this, the timer thread keeps ticking after destruction and could call startApp
        // again once the counter goes negative.
        if (timer != null) timer.cancel();
        if (task != null) task.cancel();
        super.onDestroy();
    }

    /**
     * Assigned only in startCountdown, so both fields stay null when the app config has no splash
     * picture.
     */
    Timer timer = null;
    TimerTask task = null;

    @Override
    public void loginSuccess(@NonNull UserInfo userInfo) {
        AppConfig info = UUBookApplication.getInstance().getAppConfig();
        // A null config or an empty picture URL skips the countdown and opens home immediately.
        if (info != null && !TextUtils.isEmpty(info.getSplashPicUrl())) {
            startCountdown(info.getSplashPicUrl());
        } else {
            startApp();
        }
    }

    @Override
    public void loginFailure() {
        // Falls back to the locally stored user info, so a failed login leaves the splash exactly
        // the same way a successful one does.
        loginSuccess(LoginUtil.getInstance().getUserInfo());
    }

    @Override
    public void onSMSFailure() {

    }

    @Override
    public void onSuccessSMSCode() {

    }

    /**
     * 华为
     */
    private void initHuaweiConnect() {
        //只在指定渠道中才调用
        if (UUBookApplication.getChannelCode().equals("100240")) {
            //连接华为移动服务，在调用其他华为移动服务接口之前，请确保连接成功
            HMSAgent.connect(this, new ConnectHandler() {
                //被调用表示连接结果
                @Override
                public void onConnect(int rst) {
                    // The connection and update-check results are only logged. Nothing in this
                    // class acts on them.
                    Log.d(TAG, "HMS connect end:" + rst);
                }
            });
            // APK自动更新
            HMSAgent.checkUpdate(this, new CheckUpdateHandler() {
                //被调用表示检查更新结果
                @Override
                public void onResult(int rst) {
                    Log.d(TAG, "check app update rst:" + rst);
                }
            });
        }
    }

    @Override
    protected boolean isNeedFloatView() {
        return false;
    }

    @Override
    public String getPageName() {
        return PageEnum.SPLASH_PAGE.getValue();
    }

    /**
     * 设置透明状态栏
     */
    @Override
    protected void initSystemBarTint() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public UserLoginPresent newP() {
        return new UserLoginPresent();
    }

}
