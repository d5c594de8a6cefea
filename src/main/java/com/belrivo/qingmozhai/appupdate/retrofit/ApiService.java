/*
 * Declares Retrofit calls that POST to the relative path "api" and deliver an UpdateAppInfo
 * through an RxJava Observable.
 */
package com.belrivo.qingmozhai.appupdate.retrofit;

import com.belrivo.qingmozhai.appupdate.bean.UpdateAppInfo;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {

    @POST("api")
    Observable<UpdateAppInfo> getUpdateInfo(@Query("appname") String appName, @Query("serverVersion") String serverVersion);


    @POST("api")
    Observable<UpdateAppInfo> getUpdateInfo();
}
