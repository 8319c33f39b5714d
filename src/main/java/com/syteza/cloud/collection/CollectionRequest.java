/*
 * Runs one collection update in two stages. First, a check request sends the highest sid held and
 * an MD5 of the sorted sid list, and CollectionCheckListener parses the reply into checkResult. If
 * the reply announces an update, the listed sid ranges are fetched one at a time. Each range body
 * goes to the caller with status 1, and the next range is requested only after the previous one
 * succeeds. The stages share checkResult, rangeIndex, sids and maxSid.
 */
package com.syteza.cloud.collection;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.syteza.cloud.CloudRequestHelper;
import com.syteza.cloud.base.Cache;
import com.syteza.cloud.base.ErrorResponseListener;
import com.syteza.cloud.base.JsonResponseListener;
import com.syteza.cloud.base.Request;
import com.syteza.cloud.base.XUICloudListener;
import com.syteza.cloud.util.XUIConfig;
import com.syteza.cloud.util.XUIUtilInternal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionRequest extends Request {
    public Cache cache;
    public CollectionCloudListener listener;
    public String collectionId;
    public ArrayList<String> sids;
    public String sidMd5;
    public String maxSid;

    /**
     * One entry is reused for every write from this request; only data and expireTime are set
     * here.
     */
    public Cache.CacheEntry cacheEntry;

    /**
     * The boolean is passed on as the finished flag of each range reply.
     */
    private Response.Listener<String> createResponseListener(
            CollectionCloudListener listener, boolean cache) {

        return new CollectionResponseListener(listener, cache);
    }

    private Response.ErrorListener createErrorListener(CollectionCloudListener listener) {
        return new CollectionRequest.CollectionErrorListener(listener);
    }

    private Response.ErrorListener createNetworkErrorListener(XUICloudListener listener) {
        return new ErrorResponseListener(listener);
    }


    private Response.Listener<JSONObject> createJsonListener(XUICloudListener listener) {
        return new JsonResponseListener(listener);
    }

    /**
     * The posted runnable reports status 0, an empty body and finished set to true.
     */
    private Runnable createNoUpdateRunnable(Cache.CacheEntry cacheEntry) {
        return new NoUpdateNotifier(this);
    }

    /**
     * Stores the reply whatever its accessInterval, unlike cacheCheckResult. With an interval of 0
     * the expiry equals the parse time, so the entry counts as expired at any later check.
     */
    void cacheResult(CheckResult checkResult) {
        this.cacheEntry.data = checkResult.rawBody;
        this.cacheEntry.expireTime = checkResult.nextUpdateTime;
        this.cache.put(this.getKey(), this.cacheEntry);
    }

    /**
     * Index into checkResult.ranges of the range being fetched. RangeRequest reads it when
     * building its body.
     */
    int rangeIndex;
    CheckResult checkResult;
    public String checkUrl;
    public String updateUrl;

    /**
     * Both endpoint URLs are fixed when the request is created, from the domain known at that
     * moment.
     */
    public CollectionRequest() {
        super();
        this.cacheEntry = new Cache.CacheEntry();
        this.rangeIndex = 0;
        this.checkResult = null;
        this.checkUrl = XUIConfig.getInstance(this.context).getDomain()
                + "/api/v1/check-collection-update";
        this.updateUrl = XUIConfig.getInstance(this.context).getDomain()
                + "/api/v1/get-collection-update";
    }

    public String getKey() {
        return this.collectionId;
    }

    /**
     * Caches only when the server gave a positive accessInterval. E.g. an interval of 600 stores
     * the body with expiry now + 600,000 ms.
     */
    public void cacheCheckResult(CheckResult checkResult) {
        if (checkResult.accessInterval > 0L) {
            this.cacheEntry.data = checkResult.rawBody;
            this.cacheEntry.expireTime = checkResult.nextUpdateTime;
            this.cache.put(this.getKey(), this.cacheEntry);
        }
    }

    /**
     * An entry whose key differs from collectionId triggers a fresh check and is then removed. A
     * matching entry means no update, which is reported on the handler thread.
     */
    public void deliverCachedResponse(Cache.CacheEntry cacheEntry) {
        Log.d("XUICollectionRequest", "Send cache......");
        if (!this.collectionId.equals(cacheEntry.key)) {
            this.sendRequest();
            this.cache.remove(cacheEntry.key);
        } else {
            this.post(this.createNoUpdateRunnable(cacheEntry));
        }
    }

    /**
     * The sid list must be sorted and summarised before the check parameters are built from maxSid
     * and sidMd5.
     */
    public void sendRequest() {
        this.updateSidState();
        this.requestCheck(new CollectionCheckListener(this));
    }

    /**
     * Sorts sids numerically in place, so "10" follows "2". E.g. ["10","2","7"] becomes 2,7,10
     * with maxSid "10", and the MD5 is taken over "2,7,10". An empty list gives maxSid "0". Every
     * sid must parse as an int.
     */
    private void updateSidState() {
        Collections.sort(this.sids, new SidComparator(this));
        String checkSid;
        if (this.sids.size() == 0) {
            checkSid = "0";
        } else {
            checkSid = this.sids.get(this.sids.size() - 1);
        }

        this.maxSid = checkSid;
        StringBuilder sidCombine = new StringBuilder();

        String sidStr;
        for (int i = 0; i < this.sids.size(); ++i) {
            sidStr = this.sids.get(i);
            sidCombine.append(sidStr);
            if (this.sids.size() > i + 1) {
                sidCombine.append(",");
            }
        }
        this.sidMd5 = XUIUtilInternal.md5Hex(sidCombine.toString());
    }

    /**
     * Parameters go in the query string. The buildSignature result is appended right after it,
     * with no separator added here.
     */
    private void requestCheck(XUICloudListener listener) {
        Map<String, String> checkParams = new HashMap<>();
        checkParams.put("collectionId", this.collectionId);
        checkParams.put("maxSid", this.maxSid);
        checkParams.put("sidMd5", this.sidMd5);
        checkParams.put("channel", this.channel);
        XUIUtilInternal.fillCommonParams(context, checkParams, this.deviceId);
        String checkRequestUrl = this.checkUrl
                + "?"
                + XUIUtilInternal.buildQueryString(checkParams)
                + XUIUtilInternal.buildSignature(
                        this.context, checkParams, XUIUtilInternal.getEncodedConstant());
        Log.d("XUICollectionRequest", "requestCollectionCheck = " + checkRequestUrl);
        CheckRequest checkRequest = new CheckRequest(
                this,
                0,
                checkRequestUrl,
                null,
                this.createJsonListener(listener),
                this.createNetworkErrorListener(listener));

        // The library's response cache is off for this request; caching instead goes through the
        // Cache entry and accessInterval.
        checkRequest.setShouldCache(false);
        // Tagging with this.tag lets the client's cancelRequest cancel it.
        CloudRequestHelper.add(checkRequest, this.tag);
    }

    /**
     * accessInterval is read in seconds and turned into an absolute time in milliseconds, e.g.
     * 3600 gives now + 3,600,000. A missing value gives 0, so nextUpdateTime equals now. If the
     * value is not an int, the exception is printed and both times stay 0.
     */
    private void applyAccessInterval(JSONObject rawBody, CheckResult checkResult) {
        long sysTime = System.currentTimeMillis();

        try {
            if (!rawBody.isNull("accessInterval")) {
                checkResult.accessInterval = rawBody.getInt("accessInterval");
            } else {
                checkResult.accessInterval = 0L;
            }

            checkResult.nextUpdateTime = sysTime + 1000L * checkResult.accessInterval;
            checkResult.expireTime = checkResult.nextUpdateTime;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the text is not a JSON object or lacks status. A nonzero status keeps only
     * the error message and interval. If a range entry lacks begin or end, the exception is
     * printed and the ranges read before it are kept.
     */
    CheckResult parseCheckResponse(String response) {
        long sysTime = System.currentTimeMillis();

        CheckResult checkResult = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            checkResult = new CheckResult();
            // rawBody is encoded with the platform default charset.
            checkResult.rawBody = response.getBytes();
            if (jsonObject.isNull("status")) {
                return null;
            }

            checkResult.status = jsonObject.getInt("status");
            if (checkResult.status != 0) {
                checkResult.errorMessage = !jsonObject.isNull("errorMessage") ? jsonObject.getString("errorMessage") : "unknown error";
                this.applyAccessInterval(jsonObject, checkResult);
                return checkResult;
            }

            this.applyAccessInterval(jsonObject, checkResult);
            if (!jsonObject.isNull("timestamp")) {
                checkResult.timestamp = XUIUtilInternal.parseDateAsEpoch(jsonObject.getString("timestamp"));
            }

            // A missing hasUpdate leaves the field false, which CollectionCheckListener treats as
            // no update.
            if (jsonObject.isNull("hasUpdate")) {
                return checkResult;
            }

            checkResult.hasUpdate = jsonObject.getBoolean("hasUpdate");
            if (!checkResult.hasUpdate) {
                return checkResult;
            }

            if (!jsonObject.isNull("data")) {
                JSONObject rangeObject = jsonObject.getJSONObject("data");
                if (!rangeObject.isNull("downloadCondition")) {
                    checkResult.downloadCondition = rangeObject.getString("downloadCondition");
                }

                if (rangeObject.isNull("range")) {
                    return checkResult;
                }

                JSONArray rangesArray = rangeObject.getJSONArray("range");

                for (int i = 0; i < rangesArray.length(); ++i) {
                    JSONObject rangeTmp = rangesArray.getJSONObject(i);
                    SidRange sidRange = new SidRange();
                    sidRange.begin = rangeTmp.getInt("begin");
                    sidRange.end = rangeTmp.getInt("end");
                    checkResult.ranges.add(sidRange);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return checkResult;
    }

    /**
     * The flag is true only for the last range. The listener hands it to the caller as finished,
     * and advanceRange stops on it.
     */
    private void requestRanges(boolean cache) {
        Log.d("XUICollectionRequest", "" + this.updateUrl);
        RangeRequest stringRequest = new RangeRequest(
                this,
                1,
                this.updateUrl,
                createResponseListener(this.listener, cache),
                createErrorListener(this.listener));

        stringRequest.setShouldCache(false);
        CloudRequestHelper.add(stringRequest, this.tag);
    }

    /**
     * Ranges are fetched in sequence. The next is requested only after a successful reply to the
     * current one, so an error ends the chain.
     */
    private void advanceRange(boolean cache) {
        if (!cache) {
            ++this.rangeIndex;
            this.requestNextRange();
        }
    }

    final void resetRange() {
        this.rangeIndex = 0;
    }

    /**
     * With three ranges, index 0 and 1 are not last and index 2 is. With no ranges, or an index
     * past the end, nothing is sent and the caller gets no range reply.
     */
    final void requestNextRange() {
        boolean isLast = false;
        if (this.checkResult == null) {
            return;
        }

        if (this.checkResult.ranges.size() - 1 == this.rangeIndex) {
            isLast = true;
        }

        if (this.checkResult.ranges.size() > 0 && this.rangeIndex < this.checkResult.ranges.size()) {
            this.requestRanges(isLast);
        }
    }

    // Sends the shorter of the two lists for the range: the missing sids (exist=0) or the present ones (exist=1).
    final void fillSidParams(int begin, int end, Map<String, String> checkParams) {
        StringBuilder sidList = new StringBuilder();
        ArrayList<String> validSids = new ArrayList<>();
        ArrayList<String> missingSids = new ArrayList<>();
        String sidListStr;
        // Example: sorted sids 1,2,5,6,9 and range [1,10] give 5 present and 5 missing
        // (3,4,7,8,10), a tie, so exist=1 with "1,2,5,6,9"; range [1,5] gives exist=0 with "3,4".
        // When begin is past maxSid, no local sid falls in the range, so exist=1 with an empty list.
        if (begin > Integer.parseInt(this.maxSid)) {
            checkParams.put("exist", "1");
            sidListStr = "";
        } else {
            // Relies on sids being sorted ascending. startIndex is the first sid at or above
            // begin, or -1 when there is none.
            int startIndex = -1;
            int ii;
            for (ii = 0; ii < this.sids.size(); ++ii) {
                if (Integer.parseInt(this.sids.get(ii)) >= begin) {
                    startIndex = ii;
                    break;
                }
            }

            if (startIndex > -1) {
                // Collects the held sids inside [begin, end]; values above end are skipped.
                for (ii = startIndex; ii < this.sids.size(); ++ii) {
                    if (Integer.parseInt(this.sids.get(ii)) <= end) {
                        validSids.add(this.sids.get(ii));
                    }
                }
            }

            // Every sid of [begin, end] that the device does not hold is missing, the values before
            // the first and after the last present sid included.
            int i = begin;
            int pre;
            // Trace for range [1,5] with present 2,5: i starts at 1, adds 1 and jumps to 3, then
            // adds 3 and 4 and jumps to 6. The tail loop then adds nothing, giving missing 1,3,4.
            for (ii = 0; ii < validSids.size(); ++ii) {
                pre = Integer.parseInt(validSids.get(ii));

                while (i < pre) {
                    missingSids.add(Integer.toString(i));
                    ++i;
                }
                i = pre + 1;
            }
            while (i <= end) {
                missingSids.add(Integer.toString(i));
                ++i;
            }

            if (validSids.size() > missingSids.size()) {
                checkParams.put("exist", "0");

                for (ii = 0; ii < missingSids.size(); ++ii) {
                    sidList.append(missingSids.get(ii));
                    if (missingSids.size() > ii + 1) {
                        sidList.append(",");
                    }
                }
            } else {
                checkParams.put("exist", "1");

                for (ii = 0; ii < validSids.size(); ++ii) {
                    sidList.append(validSids.get(ii));
                    if (validSids.size() > ii + 1) {
                        sidList.append(",");
                    }
                }
            }

            sidListStr = sidList.toString();
        }

        checkParams.put("sidList", sidListStr);
    }

    /**
     * An entry never given an expiry keeps expireTime 0 and so always counts as expired.
     */
    public boolean isCacheExpired(Cache.CacheEntry cacheEntry) {
        return cacheEntry.expireTime < System.currentTimeMillis();
    }

    private class CollectionResponseListener implements Response.Listener<String> {
        private CollectionCloudListener listener = null;
        private boolean allowCache = false;

        public CollectionResponseListener(CollectionCloudListener listener, boolean allowCache) {
            this.listener = listener;
            this.allowCache = allowCache;
        }

        /**
         * Advancing sits inside the listener check, so with a null listener only the first range
         * is fetched.
         */
        public void onResponse(String response) {
            if (null != this.listener) {
                this.listener.onResponse(1, response, this.allowCache);
                advanceRange(this.allowCache);
            }
        }
    }

    /**
     * Uses the same code mapping as ErrorResponseListener, sent to the collection listener. It
     * never advances rangeIndex, so later ranges are not requested after a failure.
     */
    public class CollectionErrorListener implements Response.ErrorListener {
        private CollectionCloudListener listener = null;

        public CollectionErrorListener(CollectionCloudListener l) {
            this.listener = l;
        }

        public void onErrorResponse(VolleyError error) {
            if (null != this.listener && error != null) {
                int code = 0;
                String msg = "unknown";
                // Tested first because NoConnectionError is a NetworkError in Volley and would
                // otherwise map to 6002.
                if (error instanceof NoConnectionError) {
                    code = 6000;
                    msg = error.toString();
                    this.listener.onError(code, msg);
                } else {
                    if (error instanceof ServerError || error instanceof AuthFailureError) {
                        if (null != error.networkResponse) {
                            code = error.networkResponse.statusCode;
                            msg = error.networkResponse.toString();
                            this.listener.onError(code, msg);
                            return;
                        }

                        code = 6002;
                        msg = error.toString();
                        this.listener.onError(code, msg);
                        return;
                    }

                    if (error instanceof ParseError) {
                        code = 6001;
                        msg = error.toString();
                        this.listener.onError(code, msg);
                        return;
                    }

                    if (error instanceof NetworkError) {
                        code = 6002;
                        msg = error.toString();
                        this.listener.onError(code, msg);
                        return;
                    }

                    if (error instanceof TimeoutError) {
                        code = 6007;
                        msg = error.toString();
                        this.listener.onError(code, msg);
                        return;
                    }
                }
            }
        }
    }
}
