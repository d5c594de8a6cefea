package com.belrivo.framework.net;

import com.belrivo.framework.net.exception.NetError;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Subscriber of the api calls: every error reaches onFailure as a NetError, unless the registered
 * NetProvider handles it.
 */
public abstract class ApiSubscriber<T> extends ResourceSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        NetError error = XApi.toNetError(e);
        NetProvider provider = XApi.getCommonProvider();
        if (provider != null && provider.handleError(error)) {
            return;
        }
        onFailure(error);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onFailure(NetError error);
}
