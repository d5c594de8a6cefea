/*
 * Supplies a Single transformer that runs the work on the io pool and delivers the result to the
 * Android main thread.
 */
package com.belrivo.framework.utils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    /**
     * 在 io 线程执行，结果回到主线程；用法 single.compose(RxUtils::toSimpleSingle)
     */
    public static <T> SingleSource<T> toSimpleSingle(Single<T> upstream) {
        // The signature has the shape of a SingleTransformer, so a method reference works with
        // compose. Errors are delivered on the main thread too.
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
