package com.belrivo.framework.net;

import com.belrivo.framework.net.exception.NetError;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * What the app gives the http client: interceptors, https and log set-up, timeouts, cookies, a
 * request handler and a common error handler. Null answers mean "none".
 */
public interface NetProvider {

    Interceptor[] configInterceptors();

    void configHttps(OkHttpClient.Builder builder);

    CookieJar configCookie();

    RequestHandler configHandler();

    long configConnectTimeoutMills();

    long configReadTimeoutMills();

    long configWriteTimeoutMills();

    boolean configLogEnable();

    /**
     * @return true when the error was handled here, so the subscriber's onFailure is not called
     */
    boolean handleError(NetError error);
}
