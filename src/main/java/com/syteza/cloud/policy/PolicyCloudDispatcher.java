package com.syteza.cloud.policy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.syteza.cloud.CacheDispatcher;
import com.syteza.cloud.CloudRequestHelper;
import com.syteza.cloud.util.XUIConfig;

import java.util.Map;

/**
 * Builds PolicyRequest objects and queues them on CacheDispatcher. Every request is tagged with
 * this instance, so cancel() drops all of them together.
 */
public class PolicyCloudDispatcher {
	private static final String TAG = PolicyCloudDispatcher.class.getSimpleName();

	private static Context context;
	private static volatile PolicyCloudDispatcher instance = null;
	private String channel = null;
	
	private PolicyCloudDispatcher(Context ctx) {
		context = ctx;
	}

	/**
	 * Returns the shared instance.
	 */
	public static PolicyCloudDispatcher getInstance(Context ctx) {
		if (instance == null) {
			synchronized (PolicyCloudDispatcher.class) {
				if (instance == null) {
					instance = new PolicyCloudDispatcher(ctx);
				}
			}
		}
		return instance;
	}

	/**
	 * Cancels all pending requests.
	 */
	public void cancel() {
		CloudRequestHelper.cancel(this);
	}

	/**
	 * set channel for every request.
	 * @param channel  channel to set
	 */
	public void setChannel(String channel) {
		this.channel = channel;
	}

	/**
	 * Helper method to request policy to server
	 * @param policyId  param for the api. its required
	 * @param channel    channel information for the api.
	 * @param timestamp  version of the policy currently held, a newer
	 * policy is delivered if there is one.
	 * @param listener   Callback for the fetched Policy.
	 */
	public void requestPolicy(String policyId, String channel, long timestamp, PolicyCloudListener listener) {
		// Checks run in this order, so a missing domain is reported as 6004 even when policyId is
		// also null. After either error nothing is queued.
		if(!(XUIConfig.getInstance(context).checkDomain())) {
			if(listener != null) {
				listener.onError(6004,
						"the server domain is empty");
			}
			return;
		}
		
		if (policyId == null) {
			if (listener != null) {
				listener.onError(6006,
						"the key param is null");
			}
			return;
		}
		
		PolicyRequest policyRequest = new PolicyRequest();
		policyRequest.context = context;
		policyRequest.policyId = policyId;
		policyRequest.channel = channel;
		policyRequest.timestamp = timestamp;
		policyRequest.listener = listener;
		// The handler is bound to the main looper whatever thread calls this method.
		policyRequest.setHandler(new Handler(Looper.getMainLooper()));
		policyRequest.cache = CacheDispatcher.getInstance(context).getCache();
		policyRequest.tag = this;
		// deviceId is the value from setChannel and stays null until init is called. The channel
		// argument only fills the "channel" query parameter.
		policyRequest.deviceId = this.channel;
		CacheDispatcher.getInstance(context).add(policyRequest);
	}
	
	/**
	 * Same checks and fields as requestPolicy, plus extraParams. These are merged into the query
	 * and can overwrite the standard keys.
	 */
	public void requestPolicyEx(String policyId, String channel, long timestamp, Map<String, String> params, PolicyCloudListener listener) {
		if(!(XUIConfig.getInstance(context).checkDomain())) {
			if(listener != null) {
				listener.onError(6004, "the server domain is empty");
			}
			return;
		}
		
		if (policyId == null) {
			if (listener != null) {
				listener.onError(6006, "the key param is null");
			}
			return;
		}
		
		PolicyRequest policyRequest = new PolicyRequest();
		policyRequest.context = context;
		policyRequest.policyId = policyId;
		policyRequest.channel = channel;
		policyRequest.timestamp = timestamp;
		policyRequest.listener = listener;
		policyRequest.extraParams = params;
		policyRequest.setHandler(new Handler(Looper.getMainLooper()));
		policyRequest.cache = CacheDispatcher.getInstance(context).getCache();
		policyRequest.tag = this;
		policyRequest.deviceId = this.channel;
		CacheDispatcher.getInstance(context).add(policyRequest);
	}

}
