/*
 * Checks one file for an update and manages the cached answer for it. sendCheckRequest builds a
 * signed GET URL from the file id, the caller's version, the channel and the common parameters,
 * then queues it under the request's tag. parseResponse turns the reply into a FileCheckResult,
 * and applyAccessInterval converts the server's interval in seconds into an absolute expiry time
 * in milliseconds. The Request hooks key the cache by file id, replay a matching entry through
 * CacheReadTask, hit the network through FileCheckListener, and treat an entry as expired once its
 * expiry time has passed.
 */
package com.syteza.cloud.file;

import android.os.Build;

import com.android.volley.Response;
import com.syteza.cloud.CloudRequestHelper;
import com.syteza.cloud.base.Cache;
import com.syteza.cloud.base.ErrorResponseListener;
import com.syteza.cloud.base.JsonResponseListener;
import com.syteza.cloud.base.Request;
import com.syteza.cloud.base.XUICloudListener;
import com.syteza.cloud.util.XUIConfig;
import com.syteza.cloud.util.XUILog;
import com.syteza.cloud.util.XUIUtilInternal;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FileCheckRequest extends Request {
	public Cache cache;

	public String fileId;
	public FileCloudListener listener;
	public Cache.CacheEntry cacheEntry = new Cache.CacheEntry();
	public String requestUrl;

	public FileCheckRequest(){
		// API level 29 and above use the v2 endpoint; older releases use v1.
		if(Build.VERSION.SDK_INT >=29){
			requestUrl = XUIConfig.getInstance(context).getDomain()
					+ "/api/v2/check-file-update";
		}else {
			requestUrl = XUIConfig.getInstance(context).getDomain()
					+ "/api/v1/check-file-update";
		}
	}

	/**
	 * A static bridge that lets FileCheckListener reach the private parseResponse.
	 */
	static FileCheckResult accessParseResponse(FileCheckRequest request, String jsonResponse) {
		return request.parseResponse(jsonResponse);
	}

	private void sendCheckRequest(XUICloudListener listener) {
		Map<String, String> keyValues = new HashMap();
		keyValues.put("fileId", fileId);
		// The caller's version is sent as "version" so the server can compare it with the latest
		// one.
		keyValues.put("version", Long.toString(timestamp));
		keyValues.put("channel", channel);

		XUIUtilInternal.fillCommonParams(context, keyValues,
				deviceId);

		String queryString = XUIUtilInternal.buildQueryString(keyValues);
		// The signature is computed over the same map that produced the query string and appended
		// directly after it, so changing the map between these two steps would break the match.
		String queryStringWithSignature = queryString
				+ XUIUtilInternal.buildSignature(context,
				keyValues, XUIUtilInternal.getEncodedConstant());
		String requestFileCheck = this.requestUrl + "?"
				+ queryStringWithSignature;

		XUILog.logDebug("XUIFileRequest", "requestFileCheck = " + requestFileCheck);
		// Method 0 is a GET in Volley; the signed query string carries all the parameters, so no
		// JSON body is passed.
		FileCheckJsonRequest jsonRequest = new FileCheckJsonRequest(this, 0, requestFileCheck, null,
				createResponseListener(listener), createErrorListener(listener));
		// The library's HTTP cache is turned off because freshness is handled here through cache,
		// cacheEntry and isCacheExpired.
		jsonRequest.setShouldCache(false);

		// The tag is the FileCloudRequester singleton, which lets cancelRequests cancel every
		// check it started.
		CloudRequestHelper.add(jsonRequest, tag);
	}

	private void applyAccessInterval(JSONObject json,
									 FileCheckResult fileCheckResult) {
		long currentTimeMillis = System.currentTimeMillis();

		try {
			// isNull is true both for a missing key and for JSON null, and either case gives an
			// interval of zero.
			if (!json.isNull("accessInterval")) {
				fileCheckResult.accessInterval = json.getInt("accessInterval");
			} else {
				fileCheckResult.accessInterval = 0;
			}

			// The interval is in seconds and the field is a long, so the multiply is done in long
			// arithmetic. Example: 60 at time T gives an expiry of T + 60000. A non-numeric
			// interval throws before this line, leaving both expiry fields at 0.
			fileCheckResult.expireTime = currentTimeMillis + fileCheckResult.accessInterval * 1000 ;
			fileCheckResult.cacheExpiry = fileCheckResult.expireTime;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * {
	 *    "status": 0,
	 *    "errorMessage": "unknown error",
	 *    "timestamp": "2016-12-26T08:22:24.490Z",
	 *    "accessInterval": 60,
	 *    "hasUpdate": true,
	 *    "data": {
	 *       "fileId": "a",
	 *       "version": 1,
	 *       "downloadCondition": "sdff",
	 *       "diff": {
	 *           "encrypted": true,
	 *           "url": "http://distributed"
	 *       },
	 *       "whole": {
	 *           "encrypted": true,
	 *           "md5": "a",
	 *           "url": "asa",
	 *           "zipped": true
	 *       }
	 *   }
	 * }
	 */
	private FileCheckResult parseResponse(String jsonResponse) {
		// Returns null only if the text is not JSON, which throws before the result is created, or
		// if status is missing or null. Any other JSONException returns the result filled so far,
		// with the unread fields left at their defaults.
		FileCheckResult fileCheckResult = null;
		try {
			JSONObject json = new JSONObject(jsonResponse);
			fileCheckResult = new FileCheckResult();
			fileCheckResult.rawResponse = jsonResponse.getBytes();
			if (json.isNull("status")) {
				return null;
			}

			fileCheckResult.status = json.getInt("status");
			// An error result still gets its access interval, so cacheResponse can keep it for
			// that long.
			if (fileCheckResult.status != 0) {		//status is ERROR
				if (json.isNull("errorMessage")) {
					fileCheckResult.errorMessage = "unknown error";
				} else {
					fileCheckResult.errorMessage = json.getString("errorMessage");
				}

				applyAccessInterval(json, fileCheckResult);
				return fileCheckResult;
			} else {
				applyAccessInterval(json, fileCheckResult);
			}

			if (!json.isNull("timestamp")) {
				String timestamp = json.getString("timestamp");
				fileCheckResult.timestamp = XUIUtilInternal
						.parseDateAsEpoch(timestamp);
			}

			if (!json.isNull("hasUpdate")) {
				fileCheckResult.hasUpdate = json.getBoolean("hasUpdate");
				// With no update, the data block is not read, so version stays 0.
				if(fileCheckResult.hasUpdate == false){
					return fileCheckResult;
				}

				if (!json.isNull("data")) {
					JSONObject updateChunk = json.getJSONObject("data");
					if (!updateChunk.isNull("fileId")) {
						fileCheckResult.fileId = updateChunk.getString("fileId");
					}
					if (!updateChunk.isNull("version")) {
						fileCheckResult.version = updateChunk.getLong("version");
					}
					if (!updateChunk.isNull("downloadCondition")) {
						fileCheckResult.downloadCondition = updateChunk.getString("downloadCondition");
					}

					//diff chunk
					if (!updateChunk.isNull("diff")) {
						JSONObject obj = updateChunk.getJSONObject("diff");
						// Each sub-object needs every one of its keys; a missing one throws and
						// ends parsing early.
						fileCheckResult.diff.encrypted = obj.getBoolean("encrypted");
						fileCheckResult.diff.url = obj.getString("url");
					}

					//whole chunk
					if (!updateChunk.isNull("whole")) {
						JSONObject obj = updateChunk.getJSONObject("whole");
						fileCheckResult.whole.encrypted = obj.getBoolean("encrypted");
						fileCheckResult.whole.md5 = obj.getString("md5");
						fileCheckResult.whole.url = obj.getString("url");
						fileCheckResult.whole.zipped = obj.getBoolean("zipped");
					}
				}
			}

			return fileCheckResult;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fileCheckResult;
	}

	private Response.Listener<JSONObject> createResponseListener(XUICloudListener listener) {
		return new JsonResponseListener(listener);
	}

	private Response.ErrorListener createErrorListener(XUICloudListener listener) {
		return new ErrorResponseListener(listener);
	}

	private Runnable createCacheTask(Cache.CacheEntry cacheEntry) {
		return new CacheReadTask(this, cacheEntry);
	}


	@Override
	public String getKey() {
		// The file id is the cache key, so each file has its own cached entry.
		return this.fileId;
	}

	@Override
	public void deliverCachedResponse(Cache.CacheEntry cacheEntry) {
		XUILog.logDebug("XUIFileRequest", "Send cache......");
		// An entry whose key does not match this file is discarded and replaced by a fresh network
		// check.
		if(!fileId.equals(cacheEntry.key)) {
			sendRequest();
			cache.remove(cacheEntry.key);
			return;
		}
		post(createCacheTask(cacheEntry));
	}
	public void cacheResponse(FileCheckResult fileCheckResult){
		// A zero interval means nothing is stored, so the next check for this file goes to the
		// network. Only data and expiry are written here, not version.
		if(fileCheckResult.accessInterval > 0){ //cannot be zero
			this.cacheEntry.data = fileCheckResult.rawResponse;
			this.cacheEntry.expireTime = fileCheckResult.expireTime;
			cache.put(getKey(), this.cacheEntry);
		}
	}

	@Override
	public void sendRequest() {
		// A new FileCheckListener is created for each network check; it routes the reply back into
		// this request.
		sendCheckRequest(new FileCheckListener(this));
	}

	@Override
	public boolean isCacheExpired(Cache.CacheEntry cacheEntry) {
		XUILog.logDebug("XUIFileRequest", "TTL= " + cacheEntry.expireTime +
				" currenttime= " + System.currentTimeMillis());
		// Example: an expiry of T + 60000 stays fresh until 60 seconds after T; an expiry of 0
		// always counts as expired.
		return (cacheEntry.expireTime < System.currentTimeMillis());
	}
}
