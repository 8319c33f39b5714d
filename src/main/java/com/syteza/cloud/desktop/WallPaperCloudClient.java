/*
 * Builds and queues the wallpaper service's HTTP requests from a process-wide singleton. Each
 * public fetch or send method first asks XUIConfig to check the server domain; if that check
 * fails, it reports error 6004 to the listener and stops. Otherwise a private build method puts
 * the call's parameters in a map, adds shared fields, appends a signature computed over that same
 * map, and wraps the URL or body in a request subclass whose listeners forward to the caller's
 * DesktopCloudListener. Requests are queued through CloudRequestHelper with this client as the
 * second argument, and cancelAll passes the same client to cancel them.
 */
package com.syteza.cloud.desktop;

import android.content.Context;
import android.os.Build;
import android.util.Log;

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

import org.json.JSONObject;

public class WallPaperCloudClient {
    final static String TAG = WallPaperCloudClient.class.getSimpleName();
    /**
     * Volatile for the double-checked locking in getInstance, so no thread sees a partly built
     * client.
     */
    private static volatile WallPaperCloudClient instance = null;
    /**
     * Static and read by ApiUrls' static methods; it holds only the Context from the first
     * getInstance call.
     */
    static Context context;
    /**
     * Set by setDomain and passed to fillCommonParams or fillFullParams on every build; it stays
     * null until setDomain runs.
     */
    String clientId = null;

    /**
     * Writes the static field through this; the constructor is private and getInstance calls it
     * once.
     */
    private WallPaperCloudClient(Context context){
        this.context = context;
    }

    /**
     * Later calls ignore their Context argument. The SDK level is logged only on calls that saw
     * null at the first check and so entered the lock.
     */
    public static WallPaperCloudClient getInstance(Context context){
        if(instance == null) {
            synchronized (WallPaperCloudClient.class){
                if(null == instance) {
                    Log.d(TAG, "instance == null   " + Build.VERSION.SDK_INT);
                    instance = new WallPaperCloudClient(context);
                }
                Log.d(TAG, "sdk " + Build.VERSION.SDK_INT);
            }
        }
        return instance;
    }
    
    /**
     * Only records clientId for later builds; it does not change the URL host, which ApiUrls reads
     * from XUIConfig on each build.
     */
    public void setDomain(String domain) {
        clientId = domain;
    }

    /**
     * Signed GET to the v1 latest endpoint. For example, uptime "0", width 1080 and height 1920
     * start the map as uptime=0, width=1080, height=1920 before the shared fields are added.
     */
    private Request<?> buildLatestRequest(String uptime, int width, int height, DesktopCloudListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uptime", uptime);
        params.put("width", Integer.toString(width));
        params.put("height", Integer.toString(height));

        // Shared fields go in before the map is read, so they appear in the query and are part of
        // what buildSignature receives. Any key this call writes that matches one of the three
        // above replaces that value.
        XUIUtilInternal.fillCommonParams(context, params, clientId);

        String queryString = XUIUtilInternal.buildQueryString(params);
        String signature = XUIUtilInternal.buildSignature(context, params,
                XUIUtilInternal.getEncodedConstant());

        // The signature text is appended straight after the query string; no separator is added
        // here.
        String latestURL = ApiUrls.latestV1Url() + "?" + queryString + signature;
        XUILog.logDebug(TAG, "latestURL = " + latestURL);
        // Method 0 is Volley's GET with a null JSON body; GETs here keep Volley's default response
        // caching, unlike the two POST builders.
        return new ConfigRequest(this, 0, latestURL, null,
                createResponseListener(listener), createErrorListener(listener));
    }

    /**
     * Same pattern as buildLatestRequest, for the v1 history endpoint and paged by fromid and pn;
     * HistoryV1Request sets the JSON Accept and gzip headers.
     */
    private Request<?> buildHistoryRequest(int fromId, int pn, int width, int height, DesktopCloudListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("fromid", Integer.toString(fromId));
        params.put("pn", Integer.toString(pn));
        params.put("width", Integer.toString(width));
        params.put("height", Integer.toString(height));

        XUIUtilInternal.fillCommonParams(context, params, clientId);

        String queryString = XUIUtilInternal.buildQueryString(params);
        String signature = XUIUtilInternal.buildSignature(context, params,
                XUIUtilInternal.getEncodedConstant());

        String historyURL = ApiUrls.historyV1Url() + "?" + queryString + signature;
        XUILog.logDebug(TAG, "historyURL = " + historyURL);
        return new HistoryV1Request(this, 0, historyURL, null,
                createResponseListener(listener), createErrorListener(listener));
    };


    /**
     * No call-specific parameters: the query holds only the shared fields and their signature.
     */
    private Request<?> buildLockScreenNotifyRequest(DesktopCloudListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        XUIUtilInternal.fillCommonParams(context, params, clientId);

        String queryString = XUIUtilInternal.buildQueryString(params);
        String signature = XUIUtilInternal.buildSignature(context, params,
                XUIUtilInternal.getEncodedConstant());

        String checkURL = ApiUrls.lockScreenNotifyUrl() + "?" + queryString + signature;
        XUILog.logDebug(TAG, "LockScreenNotify = " + checkURL);
        return new UpdateRequest(this, 0, checkURL, null,
                createResponseListener(listener), createErrorListener(listener));
    }

    /**
     * Wraps the caller's listener so successful JSON replies reach it; the same listener goes to
     * the error wrapper below, so one object sees both outcomes.
     */
    private Response.Listener<JSONObject> createResponseListener(DesktopCloudListener listener) {
        return  new JsonResponseListener(listener);
    }

    private Response.ErrorListener createErrorListener(DesktopCloudListener listener) {
        // The domain-check failure in the fetch methods does not go through this wrapper; it calls
        // onError on the listener directly.
        return new ErrorResponseListener(listener);
    }

    /**
     * Every public fetch and send method has this shape: a failed domain check calls onError(6004,
     * ...) on a non-null listener and returns before anything is built; otherwise the built
     * request goes to CloudRequestHelper.
     */
    public void fetchLatest(String uptime, int width, int height, DesktopCloudListener listener){
        if (!XUIConfig.getInstance(context).checkDomain()) {
            if (listener != null) {
                listener.onError(6004, "the server domain is empty");
            }
            return;
        }
        Request<?> request = buildLatestRequest(uptime, width, height, listener);
        // This client is passed along with the request; cancelAll later hands the same object to
        // CloudRequestHelper.cancel.
        CloudRequestHelper.add(request, this);
    }

    /**
     * fromId and pn are not checked here; they are sent as given.
     */
    public void fetchHistory(int fromId, int pn, int width, int height, DesktopCloudListener listener) {
        if (!XUIConfig.getInstance(context).checkDomain()) {
            if (listener != null) {
                listener.onError(6004, "the server domain is empty");
            }
            return;
        }
        Request<?> request = buildHistoryRequest(fromId, pn, width, height, listener);
        CloudRequestHelper.add(request, this);
    }

    public void fetchLockScreenNotify(DesktopCloudListener listener) {
        if (!XUIConfig.getInstance(context).checkDomain()) {
            if (listener != null) {
                listener.onError(6004, "the server domain is empty");
            }
            return;
        }
        Request<?> request = buildLockScreenNotifyRequest(listener);
        CloudRequestHelper.add(request, this);
    }

    /**
     * v2 history adds category to the v1 history fields and is wrapped in DeviceRequest. For
     * example, fromId 120, pn 2, width 720, height 1280 and category 3 give fromid=120, pn=2,
     * width=720, height=1280, category=3 before the shared fields are added.
     */
    private Request<?> buildHistoryV2Request(int fromId, int pn, int width, int height, int category, DesktopCloudListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("fromid", Integer.toString(fromId));
        params.put("pn", Integer.toString(pn));
        params.put("width", Integer.toString(width));
        params.put("height", Integer.toString(height));
        params.put("category", Integer.toString(category));
        XUIUtilInternal.fillCommonParams(context, params, clientId);

        String queryString = XUIUtilInternal.buildQueryString(params);
        String signature = XUIUtilInternal.buildSignature(context, params,
                XUIUtilInternal.getEncodedConstant());

        String historyURL = ApiUrls.historyV2Url() + "?" + queryString + signature;
        XUILog.logDebug(TAG, "historyURL = " + historyURL);
        return new DeviceRequest(this, 0, historyURL, null,
                createResponseListener(listener), createErrorListener(listener));
    }

    /**
     * Same parameters as buildLatestRequest; only the v2 path and the UserRequest wrapper differ.
     */
    private Request<?> buildLatestV2Request(String uptime, int width, int height, DesktopCloudListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uptime", uptime);
        params.put("width", Integer.toString(width));
        params.put("height", Integer.toString(height));

        XUIUtilInternal.fillCommonParams(context, params, clientId);

        String queryString = XUIUtilInternal.buildQueryString(params);
        String signature = XUIUtilInternal.buildSignature(context, params,
                XUIUtilInternal.getEncodedConstant());

        String latestURL = ApiUrls.latestV2Url() + "?" + queryString + signature;
        XUILog.logDebug(TAG, "latestURL = " + latestURL);
        return new UserRequest(this, 0, latestURL, null,
                createResponseListener(listener), createErrorListener(listener));
    }

    /**
     * Same parameter set as buildHistoryV2Request, sent to the v3 history path in a
     * ProfileRequest.
     */
    private Request<?> buildHistoryV3Request(int fromId, int pn, int width, int height, int category, DesktopCloudListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("fromid", Integer.toString(fromId));
        params.put("pn", Integer.toString(pn));
        params.put("width", Integer.toString(width));
        params.put("height", Integer.toString(height));
        params.put("category", Integer.toString(category));

        XUIUtilInternal.fillCommonParams(context, params, clientId);

        String queryString = XUIUtilInternal.buildQueryString(params);
        String signature = XUIUtilInternal.buildSignature(context, params,
                XUIUtilInternal.getEncodedConstant());

        String historyURL = ApiUrls.historyV3Url() + "?" + queryString + signature;
        XUILog.logDebug(TAG, "historyURL = " + historyURL);
        return new ProfileRequest(this, 0, historyURL, null,
                createResponseListener(listener), createErrorListener(listener));
    }

    /**
     * Adds type to the v3 history parameters and targets the v4 path through StatusRequest. All
     * six integers are sent as decimal strings, so a negative value goes out with a minus sign.
     */
    private Request<?> buildHistoryV4Request(int fromId, int pn, int width, int height, int category, int type, DesktopCloudListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("fromid", Integer.toString(fromId));
        params.put("pn", Integer.toString(pn));
        params.put("width", Integer.toString(width));
        params.put("height", Integer.toString(height));
        params.put("category", Integer.toString(category));
        params.put("type", Integer.toString(type));

        XUIUtilInternal.fillCommonParams(context, params, clientId);

        String queryString = XUIUtilInternal.buildQueryString(params);
        String signature = XUIUtilInternal.buildSignature(context, params,
                XUIUtilInternal.getEncodedConstant());

        String historyURL = ApiUrls.historyV4Url() + "?" + queryString + signature;
        XUILog.logDebug(TAG, "historyURL = " + historyURL);
        return new StatusRequest(this, 0, historyURL, null,
                createResponseListener(listener), createErrorListener(listener));
    }

    /**
     * v3 latest takes the same uptime, width and height as the other latest builders and is
     * wrapped in VersionRequest.
     */
    private Request<?> buildLatestV3Request(String uptime, int width, int height, DesktopCloudListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uptime", uptime);
        params.put("width", Integer.toString(width));
        params.put("height", Integer.toString(height));

        XUIUtilInternal.fillCommonParams(context, params, clientId);

        String queryString = XUIUtilInternal.buildQueryString(params);
        String signature = XUIUtilInternal.buildSignature(context, params,
                XUIUtilInternal.getEncodedConstant());

        String latestURL = ApiUrls.latestV3Url() + "?" + queryString + signature;
        XUILog.logDebug(TAG, "latestURL = " + latestURL);
        return new VersionRequest(this, 0, latestURL, null,
                createResponseListener(listener), createErrorListener(listener));
    }

    /**
     * Like the lock-screen builder, the query holds only shared fields and the signature;
     * CategoryRequest asks for JSON with gzip or deflate encoding.
     */
    private Request<?> buildCategoryRequest(DesktopCloudListener listener){
        Map<String, String> params = new HashMap<String, String>();
        XUIUtilInternal.fillCommonParams(context, params, clientId);

        String queryString = XUIUtilInternal.buildQueryString(params);
        String signature = XUIUtilInternal.buildSignature(context, params,
                XUIUtilInternal.getEncodedConstant());

        String requestWallPaperCategory = ApiUrls.categoryUrl() + "?" + queryString + signature;
        XUILog.logDebug(TAG, "requestWallPaperCategory = " + requestWallPaperCategory);
        return new CategoryRequest(this, 0, requestWallPaperCategory, null,
                createResponseListener(listener), createErrorListener(listener));
    }

    /**
     * Only uptime is call-specific, and the v4 gallery uses the common shared fields, whereas the
     * v5 builder below uses fillFullParams.
     */
    private Request<?> buildGalleryV4Request(String uptime,DesktopCloudListener listener){
        Map<String, String> params = new HashMap<String, String>();
        params.put("uptime", uptime);

        XUIUtilInternal.fillCommonParams(context, params, clientId);

        String queryString = XUIUtilInternal.buildQueryString(params);
        String signature = XUIUtilInternal.buildSignature(context, params,
                XUIUtilInternal.getEncodedConstant());

        String requestWallPaperGalleryV4 = ApiUrls.galleryV4Url() + "?" + queryString + signature;
        XUILog.logDebug(TAG, "requestWallPaperGallery = " + requestWallPaperGalleryV4);
        return new GalleryV4Request(this, 0, requestWallPaperGalleryV4, null,
                createResponseListener(listener), createErrorListener(listener));
    }

    public void fetchHistoryV2(int fromId, int pn, int width, int height, int category, DesktopCloudListener listener) {
        if (!XUIConfig.getInstance(context).checkDomain()) {
            if (listener != null) {
                listener.onError(6004, "the server domain is empty");
            }
            return;
        }
        Request<?> request = buildHistoryV2Request(fromId, pn, width, height, category, listener);
        CloudRequestHelper.add(request, this);
    }

    public void fetchLatestV2(String uptime, int width, int height, DesktopCloudListener listener) {
        if (!XUIConfig.getInstance(context).checkDomain()) {
            if (listener != null) {
                listener.onError(6004, "the server domain is empty");
            }
            return;
        }
        Request<?> request = buildLatestV2Request(uptime, width, height, listener);
        CloudRequestHelper.add(request, this);
    }

    public void fetchHistoryV3(int fromId, int pn, int width, int height, int category, DesktopCloudListener listener) {
        if (!XUIConfig.getInstance(context).checkDomain()) {
            if (listener != null) {
                listener.onError(6004, "the server domain is empty");
            }
            return;
        }
        Request<?> request = buildHistoryV3Request(fromId, pn, width, height, category, listener);
        CloudRequestHelper.add(request, this);
    }

    public void fetchHistoryV4(int fromId, int pn, int width, int height, int category, int type, DesktopCloudListener listener) {
        if (!XUIConfig.getInstance(context).checkDomain()) {
            if (listener != null) {
                listener.onError(6004, "the server domain is empty");
            }
            return;
        }
        Request<?> request = buildHistoryV4Request(fromId, pn, width, height, category, type, listener);
        CloudRequestHelper.add(request, this);
    }

    public void fetchLatestV3(String uptime, int width, int height, DesktopCloudListener listener) {
        if (!XUIConfig.getInstance(context).checkDomain()) {
            if (listener != null) {
                listener.onError(6004, "the server domain is empty");
            }
            return;
        }
        Request<?> request = buildLatestV3Request(uptime, width, height, listener);
        CloudRequestHelper.add(request, this);
    }

    public void fetchCategory(DesktopCloudListener listener)
    {
        if (!XUIConfig.getInstance(context).checkDomain()) {
            if (listener != null) {
                listener.onError(6004, "the server domain is empty");
            }
            return;
        }
        Request<?> request = buildCategoryRequest(listener);
        CloudRequestHelper.add(request, this);
    }

    public void fetchGalleryV4(String uptime, DesktopCloudListener listener)
    {
        if (!XUIConfig.getInstance(context).checkDomain()) {
            if (listener != null) {
                listener.onError(6004, "the server domain is empty");
            }
            return;
        }
        Request<?> request = buildGalleryV4Request(uptime, listener);
        CloudRequestHelper.add(request, this);
    }

    /**
     * Differs from the v4 gallery builder in three ways: it calls fillFullParams instead of
     * fillCommonParams, it uses the v5 path, and it wraps the URL in GalleryV5Request.
     */
    private Request<?> buildGalleryV5Request(String uptime,DesktopCloudListener listener){
        Map<String, String> params = new HashMap<String, String>();
        params.put("uptime", uptime);

        XUIUtilInternal.fillFullParams(context, params, clientId);

        String queryString = XUIUtilInternal.buildQueryString(params);
        String signature = XUIUtilInternal.buildSignature(context, params,
                XUIUtilInternal.getEncodedConstant());

        String requestWallPaperGalleryV5 = ApiUrls.galleryV5Url() + "?" + queryString + signature;
        XUILog.logDebug(TAG, "requestWallPaperGallery = " + requestWallPaperGalleryV5);
        return new GalleryV5Request(this, 0, requestWallPaperGalleryV5, null,
                createResponseListener(listener), createErrorListener(listener));
    }

    /**
     * With a failed domain check and a null listener, the call ends without any callback, as in
     * every fetch method.
     */
    public void fetchGalleryV5(String uptime, DesktopCloudListener listener)
    {
        if (!XUIConfig.getInstance(context).checkDomain()) {
            if (listener != null) {
                listener.onError(6004, "the server domain is empty");
            }
            return;
        }
        Request<?> request = buildGalleryV5Request(uptime, listener);
        CloudRequestHelper.add(request, this);
    }

    /**
     * Builds a signed form body for a collect POST rather than a query URL. The full shared fields
     * go in first and the three caller values after, so if fillFullParams writes sid, opType or
     * opStatus, the caller's value wins.
     */
    private Request<?> buildCollectRequest(String sid, String opType, String opStatus, DesktopCloudListener listener) {
        Map<String, String> bodyParams = new HashMap<String, String>();

        XUIUtilInternal.fillFullParams(context, bodyParams, clientId);

        bodyParams.put("sid", sid);
        bodyParams.put("opType", opType);
        bodyParams.put("opStatus", opStatus);

        // The body string and the signature are both built from the same finished map.
        String bodyString = XUIUtilInternal.buildQueryString(bodyParams);

        // The signed form-encoded parameters are sent as the POST body
        bodyString = bodyString +
                XUIUtilInternal.buildSignature(context, bodyParams,
                        XUIUtilInternal.getEncodedConstant());
        // Logs the whole signed body, shared fields included.
        Log.d(TAG, "requestWallPaperCollectV5 "+bodyString);

        Request<JSONObject> request = null;
        String requestWallPaperCollectV5 = ApiUrls.collectUrl();
        // Method 1 is Volley's POST; the null JSON argument leaves the payload to
        // CollectRequest.getBody, which sends bodyString.
        request = new CollectRequest(this, 1, requestWallPaperCollectV5, null,
                    createResponseListener(listener), createErrorListener(listener), bodyString);
        // Turned off so Volley neither stores nor reuses a response for this POST.
        request.setShouldCache(false);

        return request;
    }

    /**
     * DesktopCloudManager passes its action and sign arguments in as opType and opStatus.
     */
    public void sendCollect(String sid, String opType, String opStatus, DesktopCloudListener listener) {
        if (!XUIConfig.getInstance(context).checkDomain()) {
            if (listener != null) {
                listener.onError(6004, "the server domain is empty");
            }
            return;
        }
        Request<?> request = buildCollectRequest(sid, opType, opStatus, listener);
        CloudRequestHelper.add(request, this);
    }

    /**
     * Switch POST: it uses the common shared fields rather than the full ones, then sets channel
     * to "unknown" and sends the caller's channelId under the opType key. Both puts come after the
     * filler, so they replace any value it set for those keys.
     */
    private Request<?> buildSwitchV5Request(String channelId, DesktopCloudListener listener) {
        Map<String, String> bodyParams = new HashMap<String, String>();

        XUIUtilInternal.fillCommonParams(context, bodyParams, clientId);

        bodyParams.put("channel", "unknown");
        bodyParams.put("opType", channelId);

        String bodyString = XUIUtilInternal.buildQueryString(bodyParams);

        bodyString = bodyString +
                XUIUtilInternal.buildSignature(context, bodyParams,
                        XUIUtilInternal.getEncodedConstant());
        Log.d(TAG, "requestWallPaperSwitchV5 "+bodyString);

        Request<JSONObject> request = null;
        String requestWallPaperSwitchV5 = ApiUrls.switchUrl();
        // channelId is also passed to SignedPostRequest on its own, apart from the body string.
        request = new SignedPostRequest(this, 1, requestWallPaperSwitchV5, null,
                    createResponseListener(listener), createErrorListener(listener), bodyString, channelId);
        request.setShouldCache(false);

        return request;
    }

    public void sendSwitch(String channelId, DesktopCloudListener listener) {
        if (!XUIConfig.getInstance(context).checkDomain()) {
            if (listener != null) {
                listener.onError(6004, "the server domain is empty");
            }
            return;
        }
        Request<?> request = buildSwitchV5Request(channelId, listener);
        CloudRequestHelper.add(request, this);
    }

    /**
     * v5 history takes fromId as a string, sets channel to "default" and reads resolution from
     * XUIUtilInternal instead of taking width and height. These four keys go in before
     * fillCommonParams, so, unlike in the collect builder, a shared field with the same name
     * overwrites them.
     */
    private Request<?> buildHistoryV5Request(String fromId, int pn, DesktopCloudListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("fromid", fromId);
        params.put("pn", Integer.toString(pn));
        params.put("channel", "default");
        params.put("resolution", XUIUtilInternal.getResolution(context));
        XUIUtilInternal.fillCommonParams(context, params, clientId);

        String queryString = XUIUtilInternal.buildQueryString(params);
        String signature = XUIUtilInternal.buildSignature(context, params,
                XUIUtilInternal.getEncodedConstant());

        String historyURL = ApiUrls.historyV5Url() + "?" + queryString + signature;
        XUILog.logDebug(TAG, "historyURL = " + historyURL);
        return new SettingsRequest(this, 0, historyURL, null,
                createResponseListener(listener), createErrorListener(listener));
    }

    public void fetchHistoryV5(String fromId, int pn, DesktopCloudListener listener) {
        if (!XUIConfig.getInstance(context).checkDomain()) {
            if (listener != null) {
                listener.onError(6004, "the server domain is empty");
            }
            return;
        }
        Request<?> request = buildHistoryV5Request(fromId, pn, listener);
        CloudRequestHelper.add(request, this);
    }

    /**
     * Delegates to CloudRequestHelper.cancel with this client, the same object that every fetch
     * and send method passes to CloudRequestHelper.add.
     */
    public void cancelAll(){
        CloudRequestHelper.cancel(this);
    }

    /**
     * Builds each endpoint URL from XUIConfig's current domain on every call, so a domain change
     * applies to the next request built. It reads the outer class's static context, which the
     * singleton constructor sets. The version sits in each path, so lock-screen-notify is under v3
     * and category is under v4.
     */
    private static class ApiUrls {
        public static String historyV1Url() {
            return XUIConfig.getInstance(context).getDomain() + "/api/v1/wallpaper/history";
        }

        public static String latestV1Url() {
            return XUIConfig.getInstance(context).getDomain() + "/api/v1/wallpaper/latest";
        }

        public static String historyV2Url() {
            return XUIConfig.getInstance(context).getDomain() + "/api/v2/wallpaper/history";
        }

        public static String latestV2Url() {
            return XUIConfig.getInstance(context).getDomain() + "/api/v2/wallpaper/latest";
        }

        public static String historyV3Url() {
            return XUIConfig.getInstance(context).getDomain() + "/api/v3/wallpaper/history";
        }

        public static String historyV4Url() {
            return XUIConfig.getInstance(context).getDomain() + "/api/v4/wallpaper/history";
        }

        public static String latestV3Url() {
            return XUIConfig.getInstance(context).getDomain() + "/api/v3/wallpaper/latest";
        }

        public static String lockScreenNotifyUrl(){
            return XUIConfig.getInstance(context).getDomain() + "/api/v3/wallpaper/lock-screen-notify";
        }

        public static  String categoryUrl(){
            return XUIConfig.getInstance(context).getDomain() + "/api/v4/wallpaper/category";
        }

        public static String galleryV4Url(){
            return XUIConfig.getInstance(context).getDomain() + "/api/v4/wallpaper/gallery";
        }

        public static String galleryV5Url(){
            return XUIConfig.getInstance(context).getDomain() + "/api/v5/wallpaper/gallery";
        }

        public static String collectUrl(){
            return XUIConfig.getInstance(context).getDomain() + "/api/v5/wallpaper/collect";
        }

        public static String switchUrl(){
            return XUIConfig.getInstance(context).getDomain() + "/api/v5/wallpaper/switch";
        }

        public static String historyV5Url() {
            return XUIConfig.getInstance(context).getDomain() + "/api/v5/wallpaper/history";
        }
    }
}
