/*
 * Keeps one process-wide NetProvider and uses it to build OkHttp clients and Retrofit instances.
 * It also supplies the Rx transformers that calls are composed with. registerProvider has to run
 * before getRetrofit, because the provider is read only while a client is built, and a client
 * built earlier keeps none of the later settings. toNetError is shared with ApiSubscriber.onError,
 * so both paths turn errors into the same NetError types.
 */
package com.belrivo.framework.net;

import android.util.Log;

import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the http clients from the registered NetProvider and gives the transformers every call
 * goes through.
 */
public class XApi {

    /**
     * Static and unsynchronized. While it is null, clients use OkHttp's defaults and ApiSubscriber
     * skips the common error handling.
     */
    private static NetProvider sProvider = null;

    public static void registerProvider(NetProvider provider) {
        sProvider = provider;
    }

    public static NetProvider getCommonProvider() {
        return sProvider;
    }

    /**
     * A Retrofit for baseUrl (RxJava 2 calls, Gson writing nulls too) whose client runs the given
     * interceptors, then the provider's.
     */
    public static Retrofit getRetrofit(String baseUrl, Interceptor... interceptors) {
        // Each call creates a new OkHttpClient, with its own connection pool, and a new Retrofit.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getClient(interceptors))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().serializeNulls().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private static OkHttpClient getClient(Interceptor... interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Caller interceptors are added first, so they run outermost. They see the request before
        // the handler, the provider interceptors and logging, and they see the response last.
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        // The field is read into a local once, so the whole build uses one provider even if
        // registerProvider runs in the meantime.
        NetProvider provider = sProvider;
        if (provider == null) {
            return builder.build();
        }
        // Zero or negative values leave OkHttp's own default timeout in place.
        if (provider.configConnectTimeoutMills() > 0) {
            builder.connectTimeout(provider.configConnectTimeoutMills(), TimeUnit.MILLISECONDS);
        }
        if (provider.configReadTimeoutMills() > 0) {
            builder.readTimeout(provider.configReadTimeoutMills(), TimeUnit.MILLISECONDS);
        }
        if (provider.configWriteTimeoutMills() > 0) {
            builder.writeTimeout(provider.configWriteTimeoutMills(), TimeUnit.MILLISECONDS);
        }
        CookieJar cookieJar = provider.configCookie();
        if (cookieJar != null) {
            builder.cookieJar(cookieJar);
        }
        // configHttps gets the live builder and can change anything on it, including the timeouts
        // and cookie jar set above.
        provider.configHttps(builder);
        final RequestHandler handler = provider.configHandler();
        if (handler != null) {
            // If onBeforeRequest returns null, the original request is sent. If onAfterRequest
            // returns null, the unmodified response is returned. chain.request() here is still the
            // request as it was before the handler changed it.
            builder.addInterceptor(chain -> {
                Request request = handler.onBeforeRequest(chain.request(), chain);
                Response response = chain.proceed(request != null ? request : chain.request());
                Response after = handler.onAfterRequest(response, chain);
                return after != null ? after : response;
            });
        }
        Interceptor[] providerInterceptors = provider.configInterceptors();
        if (providerInterceptors != null) {
            for (Interceptor interceptor : providerInterceptors) {
                if (interceptor != null) {
                    builder.addInterceptor(interceptor);
                }
            }
        }
        // Logging is added last, so it is innermost and logs the URL as rewritten by every earlier
        // interceptor. If proceed throws an IOException, nothing is logged.
        if (provider.configLogEnable()) {
            builder.addInterceptor(chain -> {
                Response response = chain.proceed(chain.request());
                Log.d("XApi", chain.request().url() + " -> " + response.code());
                return response;
            });
        }
        return builder.build();
    }

    /**
     * Failures (network, reply not readable) and replies whose code is neither "0" nor "30001" /
     * "30002" (chapter needs purchase / login) become a NetError; a reply without body goes on.
     */
    public static <T> FlowableTransformer<T, T> getApiTransformer() {
        // onErrorResumeNext sits upstream of flatMap, so the NetError made in flatMap is not
        // mapped again. Example: code "500" with errMsg "x" becomes a BusinessError with code
        // "500". Code "30001" arrives as a normal item, so onNext has to check it. A null code
        // fails all three equals checks and becomes a BusinessError with a null code.
        return upstream -> upstream
                .onErrorResumeNext(new Function<Throwable, Flowable<T>>() {
                    @Override
                    public Flowable<T> apply(Throwable throwable) {
                        return Flowable.error(toNetError(throwable));
                    }
                })
                .flatMap(new Function<T, Flowable<T>>() {
                    @Override
                    public Flowable<T> apply(T model) {
                        // Only DataResponse items are checked; items of any other type pass
                        // through as they are.
                        if (model instanceof DataResponse) {
                            DataResponse<?> response = (DataResponse<?>) model;
                            if (!"0".equals(response.code) && !"30001".equals(response.code)
                                    && !"30002".equals(response.code)) {
                                return Flowable.error(new NetError(response.code, response.errMsg));
                            }
                        }
                        return Flowable.just(model);
                    }
                });
    }

    /**
     * Runs the call on an io thread and delivers on the Android main thread.
     */
    public static <T> FlowableTransformer<T, T> getScheduler() {
        // subscribeOn puts the subscription, and so the HTTP call, on the io pool. observeOn
        // delivers onNext, onError and onComplete on the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * An existing NetError is returned unchanged, so mapping twice, first in the transformer and
     * then in ApiSubscriber, does no harm. A SocketTimeoutException is an IOException and becomes
     * NoConnectError.
     */
    public static NetError toNetError(Throwable e) {
        if (e instanceof NetError) {
            return (NetError) e;
        }
        if (e instanceof JsonParseException) {
            return new NetError(e, NetError.ParseError);
        }
        if (e instanceof IOException) {
            return new NetError(e, NetError.NoConnectError);
        }
        if (e instanceof HttpException) {
            // Only HTTP 401 counts as an auth error; for example, 403 or 500 become OtherError.
            return new NetError(e, ((HttpException) e).code() == 401 ? NetError.AuthError : NetError.OtherError);
        }
        return new NetError(e, NetError.OtherError);
    }
}
