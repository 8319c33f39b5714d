/*
 * Collection update callback: a status, a body and a finished flag for each result, or an error
 * code and message.
 */
package com.syteza.cloud.collection;

public interface CollectionCloudListener {
    void onResponse(int status, String response, boolean finished);

    void onError(int code, String message);
}
