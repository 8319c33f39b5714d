/*
 * Turns weather queries into signed GET requests against the configured server domain and queues
 * them with CloudRequestHelper, tagged with this singleton so that cancelAll can drop them
 * together. Each public call first checks the domain (error 6004) and, where it needs one, the key
 * (error 6006). It then builds a query from the caller's values plus the common parameters and
 * token, appends a signature, and wraps the URL in a request type whose listeners relay the JSON
 * result. getWeatherName is the exception: it sends nothing and answers from the built-in code
 * tables through a main-thread handler.
 */
package com.syteza.cloud.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syteza.cloud.CloudRequestHelper;
import com.syteza.cloud.base.ErrorResponseListener;
import com.syteza.cloud.base.JsonResponseListener;
import com.syteza.cloud.util.XUIConfig;
import com.syteza.cloud.util.XUILog;
import com.syteza.cloud.util.XUIUtilInternal;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherRequester {

    private static final String TAG = WeatherRequester.class.getSimpleName();

    private static volatile WeatherRequester instance;
    /**
     * Static and written by the constructor, which runs once; WeatherUrls and every builder read
     * it.
     */
    private static Context context;

    /**
     * Bound to the main looper, so anything posted here runs on the main thread whatever thread
     * the caller used.
     */
    private static Handler handler = null;

    /**
     * Passed to fillCommonParams on every build; it stays null until setToken is called.
     */
    private String token = null;

    private WeatherRequester(Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Same double-checked pattern as WeatherCloudManager: only the first call's context is kept.
     */
    public static WeatherRequester getInstance(Context context) {
        if (instance == null) {
            synchronized (WeatherRequester.class) {
                if (instance == null) {
                    instance = new WeatherRequester(context);
                }
            }
        }
        return instance;
    }

    /**
     * URLs are recomputed on each call from XUIConfig's current domain, so a domain change applies
     * to the next request built.
     */
    private static class WeatherUrls {

        public static String realtimeUrl() {
            return XUIConfig.getInstance(context).getDomain() + "/api/v1/weather/realtime";
        }

        public static String fivedaysUrl() {
            return XUIConfig.getInstance(context).getDomain() + "/api/v1/weather/fivedays";
        }

        public static String hoursUrl() {
            return XUIConfig.getInstance(context).getDomain() + "/api/v1/weather/hours";
        }

        public static String cityCodeUrl() {
            return XUIConfig.getInstance(context).getDomain() + "/api/v1/weather/citycode";
        }

        /**
         * Keyed by status code as a string. Both tables hold the same 34 codes (0 to 31, 53 and
         * 99), and lookup is an exact string match, so a code such as "05" finds nothing.
         */
        public static final HashMap<String, String> cnWeatherNames = new HashMap<>();
        public static final HashMap<String, String> enWeatherNames = new HashMap<>();

        static {
            cnWeatherNames.put("0", "晴");
            cnWeatherNames.put("1", "多云");
            cnWeatherNames.put("2", "阴");
            cnWeatherNames.put("3", "阵雨");
            cnWeatherNames.put("4", "雷阵雨");
            cnWeatherNames.put("5", "雷阵雨伴有冰雹");
            cnWeatherNames.put("6", "雨夹雪");
            cnWeatherNames.put("7", "小雨");
            cnWeatherNames.put("8", "中雨");
            cnWeatherNames.put("9", "大雨");
            cnWeatherNames.put("10", "暴雨");
            cnWeatherNames.put("11", "大暴雨");
            cnWeatherNames.put("12", "特大暴雨");
            cnWeatherNames.put("13", "阵雪");
            cnWeatherNames.put("14", "小雪");
            cnWeatherNames.put("15", "中雪");
            cnWeatherNames.put("16", "大雪");
            cnWeatherNames.put("17", "暴雪");
            cnWeatherNames.put("18", "雾");
            cnWeatherNames.put("19", "冻雨");
            cnWeatherNames.put("20", "沙尘暴");
            cnWeatherNames.put("21", "小到中雨");
            cnWeatherNames.put("22", "中到大雨");
            cnWeatherNames.put("23", "大到暴雨");
            cnWeatherNames.put("24", "暴雨到大暴雨");
            cnWeatherNames.put("25", "大暴雨到特大暴雨");
            cnWeatherNames.put("26", "小到中雪");
            cnWeatherNames.put("27", "中到大雪");
            cnWeatherNames.put("28", "大到暴雪");
            cnWeatherNames.put("29", "浮尘");
            cnWeatherNames.put("30", "扬沙");
            cnWeatherNames.put("31", "强沙尘暴");
            cnWeatherNames.put("53", "霾");
            cnWeatherNames.put("99", "无");

            enWeatherNames.put("0", "Sunny");
            enWeatherNames.put("1", "Cloudy");
            enWeatherNames.put("2", "Overcast");
            enWeatherNames.put("3", "Shower");
            enWeatherNames.put("4", "Thundershower");
            enWeatherNames.put("5", "Thundershower with hail");
            enWeatherNames.put("6", "Sleet");
            enWeatherNames.put("7", "Light rain");
            enWeatherNames.put("8", "Moderate rain");
            enWeatherNames.put("9", "Heavy rain");
            enWeatherNames.put("10", "Storm");
            enWeatherNames.put("11", "Heavy storm");
            enWeatherNames.put("12", "Severe storm");
            enWeatherNames.put("13", "Snow flurry");
            enWeatherNames.put("14", "Light snow");
            enWeatherNames.put("15", "Moderate snow");
            enWeatherNames.put("16", "Heavy snow");
            enWeatherNames.put("17", "Snowstorm");
            enWeatherNames.put("18", "Foggy");
            enWeatherNames.put("19", "Ice rain");
            enWeatherNames.put("20", "Duststorm");
            enWeatherNames.put("21", "Light to moderate rain");
            enWeatherNames.put("22", "Moderate to heavy rain");
            enWeatherNames.put("23", "Heavy rain to storm");
            enWeatherNames.put("24", "Storm to heavy storm");
            enWeatherNames.put("25", "Heavy to severe storm");
            enWeatherNames.put("26", "Light to moderate snow");
            enWeatherNames.put("27", "Moderate to heavy snow");
            enWeatherNames.put("28", "Heavy snow to snowstorm");
            enWeatherNames.put("29", "Dust");
            enWeatherNames.put("30", "Sand");
            enWeatherNames.put("31", "Sandstorm");
            enWeatherNames.put("53", "Haze");
            enWeatherNames.put("99", "Unknown");
        }
    }


    /**
     * A new wrapper is made per request, so concurrent requests each report to their own caller's
     * listener.
     */
    private Response.Listener<JSONObject> createResponseListener(WeatherCloudListener listener) {
        return new JsonResponseListener(listener);
    }

    private Response.ErrorListener createErrorListener(WeatherCloudListener listener) {
        return new ErrorResponseListener(listener);
    }

    /**
     * Cancels by the tag this object passed to CloudRequestHelper.add, which covers the four
     * network request types but not a getWeatherName callback already posted to the handler.
     */
    public void cancelAll() {
        CloudRequestHelper.cancel(this);
    }


    //===============================  weather  ======================================
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 获取实时天气
     * @param key 城市码
     */
    public void getWeatherRealtime(String key, WeatherCloudListener listener) {
        // The domain is checked before the key, so with both missing the caller gets 6004 only;
        // with a null listener the call returns silently.
        if(!XUIConfig.getInstance(context).checkDomain()){
            if(listener != null){
                listener.onError(6004, "the server domain is empty");
            }
            return;
        }
        // An empty key passes this check and is sent as it is.
        if(key == null) {
            if(listener != null){
                listener.onError(6006, "the key param is null");
            }
            return;
        }
        Request<?> request = buildRealtimeRequest(key, listener);
        CloudRequestHelper.add(request, this);
    }

    /**
     * Example: key "K1" gives params {cityCode=K1} plus the common entries. The same map feeds
     * both the query string and the signature, so fillCommonParams must run before either is
     * built, or neither would include those entries.
     */
    private Request<?> buildRealtimeRequest(String key, WeatherCloudListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("cityCode", key);
        XUIUtilInternal.fillCommonParams(context, params, token);
        // No separator is inserted between the query string and the signature; the signature text
        // is appended exactly as buildSignature returns it.
        String url = WeatherUrls.realtimeUrl() + "?" + XUIUtilInternal.buildQueryString(params)
                + XUIUtilInternal.buildSignature(context, params, XUIUtilInternal.getEncodedConstant());
        // Method 0 is Volley's GET, and the null body means every parameter travels in the URL.
        return new RealtimeRequest(this, 0, url, null,
                createResponseListener(listener),
                createErrorListener(listener));
    }

    /**
     * 获取未来5天逐日天气
     * @param key 城市码
     */
    public void getWeatherFivedays(String key, WeatherCloudListener listener) {
        // Same checks and error codes as getWeatherRealtime; only the endpoint and the request
        // class differ.
        if(!XUIConfig.getInstance(context).checkDomain()){
            if(listener != null){
                listener.onError(6004, "the server domain is empty");
            }
            return;
        }
        if(key == null) {
            if(listener != null){
                listener.onError(6006, "the key param is null");
            }
            return;
        }
        Request<?> request = buildFivedaysRequest(key, listener);
        CloudRequestHelper.add(request, this);
    }

    private Request<?> buildFivedaysRequest(String key, WeatherCloudListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("cityCode", key);
        XUIUtilInternal.fillCommonParams(context, params, token);
        String url = WeatherUrls.fivedaysUrl() + "?" + XUIUtilInternal.buildQueryString(params)
                + XUIUtilInternal.buildSignature(context, params, XUIUtilInternal.getEncodedConstant());
        return new FivedaysRequest(this, 0, url, null,
                createResponseListener(listener),
                createErrorListener(listener));
    }

    /**
     * 获取24小时逐小时天气
     * @param key 城市码
     */
    public void getWeatherDayhours(String key, WeatherCloudListener listener) {
        if(!XUIConfig.getInstance(context).checkDomain()){
            if(listener != null){
                listener.onError(6004, "the server domain is empty");
            }
            return;
        }
        if(key == null) {
            if(listener != null){
                listener.onError(6006, "the key param is null");
            }
            return;
        }
        Request<?> request = buildHoursRequest(key, listener);
        CloudRequestHelper.add(request, this);
    }

    /**
     * Built the same way as the realtime request, but against the hours endpoint and wrapped in
     * HoursRequest.
     */
    private Request<?> buildHoursRequest(String key, WeatherCloudListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("cityCode", key);
        XUIUtilInternal.fillCommonParams(context, params, token);
        String url = WeatherUrls.hoursUrl() + "?" + XUIUtilInternal.buildQueryString(params)
                + XUIUtilInternal.buildSignature(context, params, XUIUtilInternal.getEncodedConstant());
        return new HoursRequest(this, 0, url, null,
                createResponseListener(listener),
                createErrorListener(listener));
    }

    /**
     * 根据天气状态码获取天气名称
     * @param status 天气状态码
     * @param locale "CN" 或 "EN"
     */
    public void getWeatherName(String status, String locale, WeatherCloudListener listener) {
        // The domain is checked even though no request is sent here, so an unset domain blocks a
        // lookup that only reads local tables.
        if(!XUIConfig.getInstance(context).checkDomain()){
            if(listener != null){
                listener.onError(6004, "the server domain is empty");
            }
            return;
        }
        if(status == null || locale == null) {
            if(listener != null){
                listener.onError(6006, "the key param is null");
            }
            return;
        }
        JSONObject responseWeather = new JSONObject();
        // The locale must match "CN" or "EN" exactly; values such as "cn" or "zh" fall to the last
        // branch.
        if (locale.equals("CN")) {
            JSONObject dataObject = new JSONObject();
            try {
                responseWeather.put("status", 0);
                // An unknown code returns null from the map, and org.json's put with a null value
                // stores nothing. For example, status "40" with "CN" yields {"status":0,"data":{}}
                // with no weather field.
                dataObject.put("weather", WeatherUrls.cnWeatherNames.get(status));
                responseWeather.put("data", dataObject);
            } catch (JSONException e) {
                // If put did throw, the partly built object is still posted below.
                e.printStackTrace();

            }
        } else if (locale.equals("EN")) {
            JSONObject dataObject = new JSONObject();
            try {
                responseWeather.put("status", 0);
                dataObject.put("weather", WeatherUrls.enWeatherNames.get(status));
                responseWeather.put("data", dataObject);
            } catch (JSONException e) {
                e.printStackTrace();

            }
        } else {
            // An unsupported locale gives status 1 with an empty data object rather than an error
            // callback.
            JSONObject dataObject = new JSONObject();
            try {
                responseWeather.put("status", 1);
                responseWeather.put("data", dataObject);
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
        // 主线程回调
        handler.post(new ResponseRunnable(this, listener, responseWeather));
    }

    /**
     * 获取城市编码
     * @param adminArea 所属省份
     * @param locality 所属城市
     * @param subLocality 所属区县
     */
    public void getCityCode(String adminArea, String locality, String subLocality, WeatherCloudListener listener) {
        // Unlike the other network calls there is no null check here; the builder sends missing
        // parts as empty strings.
        if(!XUIConfig.getInstance(context).checkDomain()){
            if(listener != null){
                listener.onError(6004, "the server domain is empty");
            }
            return;
        }
        Request<?> request = buildCityCodeRequest(adminArea, locality, subLocality, listener);
        CloudRequestHelper.add(request, this);
    }

    /**
     * Public, unlike the other builders, so it can be called without queueing; a direct caller
     * then has to add the request itself.
     */
    public Request<?> buildCityCodeRequest(String adminArea, String locality, String subLocality, WeatherCloudListener listener) {
        Map<String, String> params = new HashMap<>();
        String subLocalityNew = "";
        String localityNew = "";
        String adminAreaNew = "";
        // Each null part becomes an empty string so the parameter still appears in the query and
        // the signature; for example, ("A", null, null) puts adminArea "A" and empty locality and
        // subLocality into the map.
        if(subLocality != null){
            subLocalityNew = subLocality;
        }
        if(locality != null){
            localityNew = locality;
        }
        if(adminArea != null){
            adminAreaNew = adminArea;
        }
        params.put("adminArea", adminAreaNew);
        params.put("locality", localityNew);
        params.put("subLocality", subLocalityNew);
        XUIUtilInternal.fillCommonParams(context, params, token);
        String url = WeatherUrls.cityCodeUrl() + "?" + XUIUtilInternal.buildQueryString(params)
                + XUIUtilInternal.buildSignature(context, params, XUIUtilInternal.getEncodedConstant());
        // Logs the full signed URL, query and signature included, at debug level.
        XUILog.logDebug(TAG, "CITYCODE_URI = " + url);
        // Same GET form with a null body as the weather requests, wrapped in CityCodeRequest.
        return new CityCodeRequest(this, 0, url, null,
                createResponseListener(listener),
                createErrorListener(listener));
    }
}
