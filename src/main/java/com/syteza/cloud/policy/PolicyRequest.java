/*
 * Runs one policy update: sendRequest builds a signed GET query from the policy id, held version,
 * channel and extra params, and CacheResponseListener handles the JSON reply through
 * parseResponse. When a newer policy exists, requestCachedPolicy serves an unexpired cached copy
 * or downloads the body from the returned URL with a string request. The download listener checks
 * the body against the md5 that parseResponse saved on this object, then caches and reports it.
 * The shared cacheEntry, md5 and cache fields tie these steps together, so parseResponse must run
 * before the download and cache must be set before any lookup.
 */
package com.syteza.cloud.policy;

import android.os.Build;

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
import com.syteza.cloud.util.XUILog;
import com.syteza.cloud.util.XUIConfig;
import com.syteza.cloud.util.XUIUtilInternal;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PolicyRequest extends Request {
    /**
     * The constructor picks the path by platform level: SDK 29 and above use the v3 path, older
     * ones v1; requestUrl is the domain followed by that path.
     */
    private String pathV1 = "/api/v1/check-policy-update";
    private String pathV3 = "/api/v3/check-policy-update";
    public String requestUrl;
    public String policyId;
    public String md5;
    public Map<String, String> extraParams;      // extra query params for the request
    public PolicyCloudListener listener;
    /**
     * Given data, expiry and version by CacheResponseListener before a download, then the body in
     * extra, and stored under getKey once the md5 check passes.
     */
    public Cache.CacheEntry cacheEntry = new Cache.CacheEntry();
    public Cache cache;
    
	public PolicyRequest() {
		if (Build.VERSION.SDK_INT >= 29) {
			requestUrl = XUIConfig.getInstance(context).getDomain() + pathV3;
		} else {
			requestUrl = XUIConfig.getInstance(context).getDomain() + pathV1;
		}
	}
	
    private Response.Listener<String> createStringListener(PolicyCloudListener listener) {
        return new PolicyStringListener(listener);
    }
    
    private class PolicyStringListener implements Response.Listener<String> {
        PolicyCloudListener listener = null;

        public PolicyStringListener(PolicyCloudListener listener) {
            super();
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            if (listener == null) {
                return;
            }

            // The md5 compared here is set by parseResponse; if the server sent none it stays
            // null, equalsIgnoreCase returns false and the body is rejected.
            String md5Server = XUIUtilInternal.md5Hex(response);
            if (!md5Server.equalsIgnoreCase(md5)) {
                // Dropping the entry on a mismatch means the next requestCachedPolicy for this
                // policy id finds nothing and downloads again.
                cache.remove(getKey());

                listener.onError(6002, "the content md5 fail" + md5Server);
                return;
            }

            // extra holds the body that CacheDeliveryTask later turns back into the payload;
            // version was set before the download, so it matches the version reported here.
            cacheEntry.extra = response.toString().getBytes();
            cache.put(getKey(), cacheEntry);

            listener.onResponse(1, cacheEntry.version, response);
        }
    }
    
    private Response.ErrorListener createPolicyErrorListener(PolicyCloudListener listener) {
        return new PolicyErrorListener(listener);
    }

    public class PolicyErrorListener implements Response.ErrorListener {
    	private PolicyCloudListener listener = null;

        public PolicyErrorListener(PolicyCloudListener listener) {
            super();
            this.listener = listener;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            if (listener == null || error == null) {
                return;
            }

    		// Maps Volley error types to listener codes; types not listed below return without
    		// calling the listener.
    		int errCode = 0;
            String message = null;
            // NoConnectionError is tested before NetworkError because Volley makes it a
            // NetworkError subclass, and it would otherwise be reported as 6002.
            if (error instanceof NoConnectionError) {
            	errCode = 6000;
            	message = error.toString();
            } else if (error instanceof ServerError || error instanceof AuthFailureError) {
            	// With an HTTP response present, its status code becomes the error code, so a 500
            	// reply is reported as 500.
            	if(error.networkResponse == null) {
            		errCode = 6002;
            		message = error.toString();
            	}else {
            		errCode = error.networkResponse.statusCode;
            		message = error.networkResponse.toString();
            	}
            } else if (error instanceof ParseError) {
            	errCode = 6001;
            	message = error.toString();
            } else if (error instanceof NetworkError) {
            	errCode = 6002;
            	message = error.toString();
            } else if (error instanceof TimeoutError) {
            	errCode = 6007;
            	message = error.toString();
            } else {
                return;
            }

            listener.onError(errCode, message);
        }
    }
    
    /**
     * Delivers the cached policy if it is still valid, otherwise downloads it from url
     */
    void requestCachedPolicy(long cacheversion, String url) {
        // The cache is keyed by policyId alone, so channel, version and extra params do not affect
        // a hit. An unexpired entry holding at least cacheversion is delivered instead of
        // downloading.
        Cache.CacheEntry entry = cache.get(getKey());
        if (entry == null) {
            XUILog.logDebug("XUIPolicyRequest", "entry is null");
        } else {
            // Both conditions are needed: an entry holding version 7 cannot serve a request for 8,
            // and an expired entry is downloaded again even when its version suffices.
            if (!isCacheExpired(entry) && entry.version >= cacheversion) {
                deliverCachedResponse(entry);
                return;
            }
        }
    	requestPolicy(url);
	}

	private void requestPolicy(String policyUrl) {
        // A missing URL is reported through post, like a cached delivery, instead of calling the
        // listener directly.
        if (policyUrl == null) {
        	post(createNullUrlRunnable());
            return;
        }

        XUILog.logDebug("XUIPolicyRequest", "requestPolicy = " + policyUrl);
        Response.Listener<String> listener = createStringListener(this.listener);
        Response.ErrorListener errorListener = createPolicyErrorListener(this.listener);
        PolicyStringRequest stringRequest = new PolicyStringRequest(this, 0, policyUrl, listener, errorListener);
        // Volley's own response cache is bypassed; caching here goes through the cache field
        // instead.
        stringRequest.setShouldCache(false);
		CloudRequestHelper.add(stringRequest, tag);
	}
	
	/**
     * Sends the policy check request to the server
     */
    private void sendPolicyRequest(XUICloudListener listener) {
        // set request param for API
        Map<String, String> params = new HashMap<String, String>();
        params.put("policyId", policyId);
        params.put("version", Long.toString(timestamp));
        params.put("channel", channel);

        // Copied after the fixed keys, so an extra param named policyId, version or channel
        // overwrites the value set above.
        if (extraParams != null) {
            for(String key: extraParams.keySet()) {
                params.put(key, extraParams.get(key));
            }
        }

        // set common params for all API
        XUIUtilInternal.fillCommonParams(context, params, deviceId);
        // obtain URL
        String base = requestUrl + "?" + XUIUtilInternal.buildQueryString(params);
        // buildSignature receives the same params map, now holding the common params too, and its
        // result is appended directly to the query string.
        String policyurl = base + XUIUtilInternal.buildSignature(context, params, XUIUtilInternal.getEncodedConstant());
        XUILog.logDebug("XUIPolicyRequest", "policyurl = " + policyurl);
        
        Response.Listener<JSONObject> jsonListener = createJsonResponseListener(listener);
        Response.ErrorListener errorListener = createCloudErrorListener(listener);

        // Method 0 is Volley's GET; the request carries no JSON body, and the reply goes to a
        // JsonResponseListener wrapping the given XUICloudListener.
        PolicyJsonRequest jsonRequest = new PolicyJsonRequest(this, 0,
                policyurl, null, jsonListener, errorListener);
        jsonRequest.setShouldCache(false);
        CloudRequestHelper.add(jsonRequest, tag);
	}

    private Response.Listener<JSONObject> createJsonResponseListener(XUICloudListener listener) {
        return new JsonResponseListener(listener);
    }
    
    private Response.ErrorListener createCloudErrorListener(XUICloudListener listener) {
        return new ErrorResponseListener(listener);
    }

    @Override
    public void sendRequest() {
        sendPolicyRequest(new CacheResponseListener(this));
    }

    /**
     * parse the json response to PolicyResult
     *
     * @param response
     */
    PolicyResult parseResponse(String response) {
        // Returns null when the text is not a JSON object or status is missing;
        // CacheResponseListener turns null into a 6002 error.
        PolicyResult cloudresult = null;
        JSONObject responseString = null;
        try {
            responseString = new JSONObject(response);
            cloudresult = new PolicyResult();
            // Kept as raw bytes so cacheResult and the download path can store the whole reply as
            // the cache entry's data.
            cloudresult.rawBody = response.getBytes();
            if(!responseString.isNull("status")) {
                cloudresult.status = responseString
                        .getInt("status");
            } else {
                return null;
            }
            // A non-zero status reads only errorMessage and the access interval; the update fields
            // stay at their defaults.
            if (cloudresult.status != 0) {
                if (!responseString.isNull("errorMessage")) {
                    cloudresult.errorMessage = responseString
                            .getString("errorMessage");
                } else {
                    cloudresult.errorMessage = "unknown error";
                }

                applyAccessInterval(responseString, cloudresult);
            } else {
                applyAccessInterval(responseString, cloudresult);
                if (!responseString.isNull("timestamp")) {
                    cloudresult.timestamp = XUIUtilInternal
                            .parseDateAsEpoch(responseString
                                    .getString("timestamp"));
                }

                if (!responseString.isNull("hasUpdate")) {
                    cloudresult.hasUpdate = responseString
                            .getBoolean("hasUpdate");
                    
                    // No update returns before data is read, leaving policyId, url and version
                    // unset, so CacheResponseListener reports code 0.
                    if (cloudresult.hasUpdate == false) {
                        return cloudresult;
                    }

                    if (!responseString.isNull("data")) {
                        JSONObject checkdata = responseString
                                .getJSONObject("data");
                        if (!checkdata.isNull("policyId")) {
                            cloudresult.policyId = checkdata
                                    .getString("policyId");
                        }

                        if (!checkdata.isNull("url")) {
                            cloudresult.url = checkdata
                                    .getString("url");
                        }
                        
                        if (!checkdata.isNull("md5")) {
                            cloudresult.md5 = checkdata
                                    .getString("md5");
                            // Also stored on this request so PolicyStringListener can verify the
                            // downloaded body.
                            md5 = cloudresult.md5;
                        }

                        if (!checkdata.isNull("encrypted")) {
                            cloudresult.encrypted = checkdata
                                    .getBoolean("encrypted");
                        }

                        if (!checkdata.isNull("version")) {
                            cloudresult.version = checkdata
                                    .getLong("version");
                        }
                        
                        if (!checkdata.isNull("downloadCondition")) {
                            cloudresult.downloadCondition = checkdata
                                    .getString("downloadCondition");
                        }
                    }
                }
            }
        } catch (JSONException e) {
				// A JSONException after the result is created returns it partly filled; fields not
				// yet read keep their defaults, such as status 0 and hasUpdate false.
				e.printStackTrace();
        }

        return cloudresult;
    }

    /**
     * reads the accessInterval and computes the next access time
     *
     * @param responseString
     * @param cloudresult
     */
    private void applyAccessInterval(JSONObject responseString, PolicyResult cloudresult) {
        // accessInterval is in seconds: 300 gives a next access time 300000 ms after now, and the
        // expiry is set to the same instant.
        long currentTime = System.currentTimeMillis();
		try {
			if (!responseString.isNull("accessInterval")) {
				cloudresult.accessInterval = responseString.getInt("accessInterval");
			} else {
			    // A missing interval gives zero, so nextAccessTime is now and cacheResult will not
			    // store the result.
			    cloudresult.accessInterval = 0L;
			}
			cloudresult.nextAccessTime = currentTime + cloudresult.accessInterval * 1000L;
			cloudresult.expireTime = cloudresult.nextAccessTime;
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }

    public void cacheResult(PolicyResult result) {
        // Only results with a positive interval are stored; the entry's version is not touched
        // here.
        if (result.accessInterval > 0) {
            cacheEntry.data = result.rawBody;
            cacheEntry.expireTime = result.nextAccessTime;
            cache.put(getKey(), cacheEntry);
        }
    }
    
    @Override
    public String getKey() {
        // The same key is used for put, get and remove, so each new entry for a policy id replaces
        // the previous one.
        return policyId;
    }
    
    @Override
    public boolean isCacheExpired(Cache.CacheEntry entry) {
        // Strict comparison: an entry expiring exactly now is still served.
        return (entry.expireTime < System.currentTimeMillis());
    }
    
    @Override
    public void deliverCachedResponse(Cache.CacheEntry entry) {
        XUILog.logDebug("XUIPolicyRequest", "Send cache......");
        // Delivery is posted rather than run inline, the same path a missing URL takes.
        post(createCacheRunnable(entry));
    }

    private Runnable createCacheRunnable(Cache.CacheEntry entry) {
        return new CacheDeliveryTask(this, entry);
	}
    
    private Runnable createNullUrlRunnable() {
        return new NullUrlTask(this);
	}
}
