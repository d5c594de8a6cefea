/*
 * Process-wide Application whose onCreate sets up logging, preferences, stored login state,
 * default HTTP headers and an OkHttp provider registered with XApi. It then reads the channel and
 * apk codes from build flavor values before starting the push SDK, Umeng analytics and sharing,
 * and, for one channel only, Huawei HMS. Through getInstance it also holds session state: a token
 * stored encrypted, the pay modes and the app config, each cached in memory and persisted through
 * SharedPreferencesUtil, plus two alert flags. Every request made through the registered provider
 * passes through mInterceptor, so headers added or removed later apply to later requests.
 * getInstance returns null until onCreate has run.
 */
package com.belrivo.qingmozhai;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.huawei.android.hms.agent.HMSAgent;
import com.belrivo.framework.net.NetProvider;
import com.belrivo.framework.net.RequestHandler;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.utils.AESUtils;
import com.belrivo.framework.utils.AppUtils;
import com.belrivo.framework.utils.DeviceUtils;
import com.belrivo.framework.utils.LogUtils;
import com.belrivo.framework.utils.SharedPreferencesUtil;
import com.belrivo.framework.utils.StringUtils;
import com.belrivo.qingmozhai.JPush.Logger;
import com.belrivo.qingmozhai.mvp.bean.PayMode;
import com.belrivo.qingmozhai.net.entity.AppConfig;
import com.belrivo.qingmozhai.util.LoginUtil.LoginUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class UUBookApplication extends Application {

    /**
     * These defaults apply only until initChannelParam overwrites both codes in onCreate.
     */
    private static String mApkCode = "36";
    private static String mChannelCode = "100172";

    /**
     * Controls logging for LogUtils, Logger and the push SDK, which all log while this is false.
     */
    public static final boolean release = false;

    /**
     * Default headers come from initHttpHeader and can be changed at runtime, and mInterceptor
     * reads this map on every request.
     */
    protected final Map<String, String> mHeaders = new HashMap<>();

    private static UUBookApplication mApplication;

    private AppConfig mAppConfig = null;
    private List<PayMode> mPayModes = null;
    private String mToken = null;
    private boolean mAlertUserMessage = false;
    private boolean mAlertUserCardExpired = false;


    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because initChannelParam and getInstance() callers rely on it during the
        // rest of onCreate.
        mApplication = this;

        // AppUtils is initialised before initChannelParam and initHttpHeader, which use it or
        // other helpers that need a context.
        AppUtils.init(this);
        LogUtils.setLogEnable(!release);
        Logger.LOG_ENABLE = !release;
        // Uses a package-specific preference file, and it must be initialised before LoginUtil and
        // the token, pay mode and config accessors read from it.
        SharedPreferencesUtil.init(this, getPackageName() + "_preference",
                MODE_MULTI_PROCESS);
        // Loads the stored user info at startup so that the login state is known before any
        // request is made.
        LoginUtil.getInstance().getUserInfo();//初始化token记录登录状态
        initHttpHeader();
        // Headers are filled in before the provider is registered, so the first request already
        // carries them.
        XApi.registerProvider(mProvider);
        // Must come before initUMConfig and initHuaweiApplication, which both read the channel
        // code.
        initChannelParam();
        JPushInterface.setDebugMode(!release);    // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);     		// 初始化 JPush
        initUMConfig();
        initHuaweiApplication();
    }

    private void initChannelParam(){
        // Each code is read as an int from flavor metadata and turned into a string by joining it
        // with an empty string.
        mChannelCode=""+AppUtils.getFlavorsInt(mApplication,"APP_CHANNEL",2);
        mApkCode=""+AppUtils.getFlavorsInt(mApplication,"APP_CODE",2);
        LogUtils.d("------>onCreate: mChannelCode ="+mChannelCode+",apkcode="+mApkCode);
    }

    public static String getChannelCode(){
        return mChannelCode;
    }
    public static String getApkCode(){
        return mApkCode;
    }

    /**
     * 初始化华为推送的App
     */
    private void initHuaweiApplication() {
        // Only this channel code starts the Huawei agent, and the other channels skip it.
        if(UUBookApplication.getChannelCode().equals("100240")){
            HMSAgent.init(this);
        }

    }

    private void initUMConfig() {
        // The channel code is sent to Umeng with a "U" prefix, so channel 100172 is reported as
        // "U100172".
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY","U"+getChannelCode(),UMConfigure.DEVICE_TYPE_PHONE,"");
        UMConfigure.setLogEnabled(false);
        //微信
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        //QQ
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    @Override
    public void attachBaseContext(Context base) {
        // Installs the secondary dex files before the base context is attached, so classes in them
        // can be loaded during onCreate.
        MultiDex.install(base);
        super.attachBaseContext(base);
    }

    /**
     * Stores the value unchanged, while getToken decrypts what it reads, so the caller must pass
     * the encrypted form.
     */
    public void setToken(final String token) {
        mToken = token;
        SharedPreferencesUtil.getInstance().putString("token", mToken);
    }

    public String getToken() {
        // A null field means the token has not been read yet, so it is loaded once from
        // preferences and then cached.
        if (mToken == null) {
            mToken = SharedPreferencesUtil.getInstance().getString("token");
        }
        if( StringUtils.isEmpty(mToken) ){
            return "";
        }
        // Decrypts with the device ID as the key, so a token stored on another device will not
        // decrypt to the same value.
        return AESUtils.decrypt(mToken, DeviceUtils.getMyDeviceId(mApplication));
    }

    public List<PayMode> getPayModes() {
        // An empty list is treated like a missing one, so each call reloads from preferences until
        // a non-empty list has been cached.
        if (mPayModes == null || mPayModes.size() <= 0) {
            //noinspection unchecked
            mPayModes = (List<PayMode>) SharedPreferencesUtil.getInstance().getHexObject
                    ("paymodes");
        }
        return mPayModes;
    }

    public void setPayModes(List<PayMode> mPayModes) {
        // Null or empty input is ignored, so the stored pay modes are never replaced by an empty
        // list.
        if( null ==mPayModes || mPayModes.size() <=0){
            return;
        }
        this.mPayModes = mPayModes;
        SharedPreferencesUtil.getInstance().putHexObject("paymodes",
                mPayModes);
    }

    /**
     * 保存config
     *
     * @param appConfig 配置
     */
    public void setAppConfig(AppConfig appConfig) {
        // Unlike setPayModes, this persists any value as given, including null.
        mAppConfig = appConfig;
        SharedPreferencesUtil.getInstance().putHexObject("appcfg",
                appConfig);
    }

    /**
     * 获取config
     *
     * @return config
     */
    public AppConfig getAppConfig() {
        if (mAppConfig == null) {
            mAppConfig = (AppConfig) SharedPreferencesUtil.getInstance().getHexObject("appcfg");
        }
        return mAppConfig;
    }

    public void setAlertUserMessage(boolean flag) {

        mAlertUserMessage = flag;
    }

    public void setAlertUserCardExpired(boolean flag){
        mAlertUserCardExpired = flag;
    }

    public boolean getAlertUserFlag() {
        // True if either alert is pending, and resetAlertUserFlag clears both.
        return mAlertUserMessage || mAlertUserCardExpired;
    }

    public boolean getAlertUserMessage(){
        return mAlertUserMessage;
    }
    public boolean getAlertUserCardExpired(){
        return mAlertUserCardExpired;
    }

    public void resetAlertUserFlag(){
        mAlertUserMessage = false;
        mAlertUserCardExpired = false;
    }

    public static UUBookApplication getInstance() {
        return mApplication;
    }

    /**
     * init header
     */
    protected void initHttpHeader() {
        // Sets the default header values, and the empty appid is skipped by mInterceptor until
        // addHeader gives it a value.
        mHeaders.put("Content-Encoding", "identity");
        mHeaders.put("from", "app");
        mHeaders.put("device_model", DeviceUtils.getDeviceModel());
        mHeaders.put("client_version", DeviceUtils.getVersionName(this));
        mHeaders.put("os", "android");
        mHeaders.put("appid","");
    }

    /**
     * 添加通用header
     *
     * @param key   key
     * @param value value
     */
    public final void addHeader(String key, String value) {
        mHeaders.put(key, value);
    }

    /**
     * 删除通用Header
     *
     * @param key key
     */
    public final void removeHeader(String key) {
        mHeaders.remove(key);
    }


    public final Map<String, String> getHeaders() {
        return mHeaders;
    }


    /**
     * Rebuilds each request with the same method, body and URL, then adds every header whose key
     * and value are both non-empty; for example "os: android" is sent, but "appid" with "" is not.
     */
    public Interceptor mInterceptor = chain -> {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder()
                .method(original.method(), original.body())
                .url(original.url());
        Set<String> keys = mHeaders.keySet();
        for (String key : keys) {
            String value = mHeaders.get(key);
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                continue;
            }
            builder.addHeader(key, value);
        }
        Request request = builder.build();
        return chain.proceed(request);
    };

    private NetProvider mProvider = new NetProvider() {

        @Override
        public Interceptor[] configInterceptors() {
            // mInterceptor is the only interceptor this provider returns, so it is the only one
            // applied to its requests.
            return new Interceptor[]{mInterceptor};
        }

        @Override
        public void configHttps(OkHttpClient.Builder builder) {
        }

        @Override
        public boolean configLogEnable() {
            return false;
        }

        @Override
        public long configConnectTimeoutMills() {
            // All three timeouts are 20000 ms, which is 20 seconds.
            return 20000L;
        }

        @Override
        public long configReadTimeoutMills() {
            return 20000L;
        }

        @Override
        public long configWriteTimeoutMills() {
            return 20000L;
        }

        @Override
        public boolean handleError(NetError error) {
            // Returns false for every error.
            return false;
        }

        @Override
        public CookieJar configCookie() {
            return null;
        }

        @Override
        public RequestHandler configHandler() {
            return null;
        }

    };

}
