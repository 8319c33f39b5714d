package com.syteza.cloud.policy;

/**
 * Callback interface for delivering policies.
 */
public interface PolicyCloudListener {

    /**
	 * Called when a response is received.
	 * 
	 * @param responseCode
	 *            response code 
	 *            0 - Indicates no newer policy available
	 *            1 - Indicates a newer policy is available and is passed as payload
	 * @param version
	 *             version of the delivered policy, or the requested version when there is no update
	 * @param payload
	 *             policy content, empty when there is no update
	 */
     void onResponse(int responseCode, long version, String payload);

    /**
     * Called upon error
     * 
     * @param errCode
     *            Error code 
     * 			  6000, 6001, 6007 - Indicate request errors reported by the network layer 
     * 			  6002 - Indicates an error in the server result or the downloaded content 
     * 			  6004 - Indicates the server domain is empty 
     * 			  6005 - Indicates Network not allowed 
     * 			  6006 - Indicates an missing param for the request 
     * 			  other values - HTTP status code of a failed response 
     * 
     * @param error
     *            message indicating the error.
     */
     void onError(int errCode, String error);
}
