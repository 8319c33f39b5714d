package com.syteza.cloud.file;

/**
 * Callback for update checks: onResponse gets 1 with update JSON, or 0 with "".
 */
public interface FileCloudListener {
    void onError(int errorCode, String errorMsg);

    void onResponse(int updateStatus, String updateInfo);
}
