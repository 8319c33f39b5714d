/*
 * Public entry point for weather calls: a process-wide singleton that keeps the context from the
 * first getInstance call and forwards each method to the WeatherRequester singleton built from
 * that context. init should run before the request methods, because requests built earlier carry a
 * null token.
 */
package com.syteza.cloud.weather;

import android.content.Context;

public class WeatherCloudManager {

    private static final String TAG = WeatherCloudManager.class.getSimpleName();

    private static volatile WeatherCloudManager instance;
    /**
     * Static, and set only by the constructor, which runs once, so contexts passed to later
     * getInstance calls are ignored.
     */
    private static Context mCtx;

    private WeatherCloudManager(Context ctx) {
        mCtx = ctx;
    }

    /**
     * The volatile field plus the second check inside the lock mean only the first caller
     * constructs the instance.
     */
    public static WeatherCloudManager getInstance(Context ctx) {
        if (instance == null) {
            synchronized (WeatherCloudManager.class) {
                if (instance == null) {
                    instance = new WeatherCloudManager(ctx);
                }
            }
        }
        return instance;
    }

    /**
     * Only stores the token; it is read each time a network request is built, so a new token
     * affects later requests only.
     */
    public void init(String token) {
        WeatherRequester.getInstance(mCtx).setToken(token);
    }

    /**
     * 取消所有天气请求
     */
    public void cancelWeatherRequest() {
        WeatherRequester.getInstance(mCtx).cancelAll();
    }

    /**
     * 获取实时天气
     * @param key 城市码
     */
    public void getWeatherRealtime(String key, WeatherCloudListener listener) {
        WeatherRequester.getInstance(mCtx).getWeatherRealtime(key, listener);
    }

    /**
     * 获取未来5天逐日天气
     * @param key 城市码
     */
    public void getWeatherFivedays(String key, WeatherCloudListener listener) {
        WeatherRequester.getInstance(mCtx).getWeatherFivedays(key, listener);
    }

    /**
     * 获取24小时逐小时天气
     * @param key 城市码
     */
    public void getWeatherDayhours(String key, WeatherCloudListener listener) {
        WeatherRequester.getInstance(mCtx).getWeatherDayhours(key, listener);
    }

    /**
     * 根据天气状态码获取天气名称
     * @param status 天气状态码
     * @param locale "CN" 或 "EN"
     */
    public void getWeatherName(String status, String locale, WeatherCloudListener listener) {
        WeatherRequester.getInstance(mCtx).getWeatherName(status, locale, listener);
    }

    /**
     * 获取城市编码
     */
    public void getCityCode(String cn, String cp, String dt, WeatherCloudListener listener) {
        WeatherRequester.getInstance(mCtx).getCityCode(cn, cp, dt, listener);
    }
}
