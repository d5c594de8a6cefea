/*
 * Contract whose weather request returns an Rx Subscription, so callers can unsubscribe.
 */
package com.belrivo.qingmozhai.mvp.model;

import rx.Subscription;

public interface WeatherModel {


    Subscription getWeatherData(String apiUrl, String apiKey);

}
