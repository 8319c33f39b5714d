package com.syteza.cloud.policy;

import android.content.Context;

import java.util.Map;

/**
 * Entry point for policy calls. Every method forwards to the shared PolicyCloudDispatcher, built
 * with the context held here.
 */
public class PolicyCloudManager {
    private static final String TAG = PolicyCloudManager.class.getSimpleName();
    
    private static Context mCtx;
    private static volatile PolicyCloudManager instance = null;

    /**
     * The context is static and is only set when the instance is first built, so only the context
     * passed to the first getInstance call is used.
     */
    private PolicyCloudManager(Context ctx) {
    	mCtx = ctx;
    }

    /**
     * Returns the shared instance.
     */
    public static PolicyCloudManager getInstance(Context ctx) {
        // Double-checked locking. The volatile field lets later calls skip the lock, and the
        // second check under the lock stops two racing first calls from building two instances.
        if (instance == null) {
            synchronized (PolicyCloudManager.class) {
                if (instance == null) {
                    instance = new PolicyCloudManager(ctx);
                }
            }
        }
        return instance;
    }
    
    /**
     * Cancels all pending requests.
     */
    public void cancelPolicyRequest() {
        PolicyCloudDispatcher.getInstance(mCtx).cancel();
    }

    /**
     * set channel for every request.
     *
     * @param channel  channel to set
     */
    public void init(String channel) {
        // This value becomes the deviceId of later requests. It is not their channel query
        // parameter.
        PolicyCloudDispatcher.getInstance(mCtx).setChannel(channel);
    }

    /**
     * Helper method to request policy from server
     *
     * @param policyId   id of the requested policy, required.
     * @param channel    channel information for the api.
     * @param timestamp  version of the policy currently held, a newer
     *                   policy is delivered if there is one.
     * @param listener   Callback for the fetched Policy.
     */
    public void updatePolicy(String policyId, String channel, long timestamp, PolicyCloudListener listener) {
        PolicyCloudDispatcher.getInstance(mCtx).requestPolicy(policyId, channel, timestamp, listener);
    }

    /**
     * Same as updatePolicy, with extra query params sent to the server
     */
    public void updatePolicyEx(String policyId, String channel, long timestamp, Map<String, String> extraParams, PolicyCloudListener listener){
        PolicyCloudDispatcher.getInstance(mCtx).requestPolicyEx(policyId, channel, timestamp, extraParams, listener);
    }
}
