/*
 * Adapts a Volley JSON success callback to XUICloudListener by passing on the object's string
 * form. With no listener the response is dropped.
 */
package com.syteza.cloud.base;

import com.android.volley.Response;

import org.json.JSONObject;

public class JsonResponseListener implements Response.Listener<JSONObject> {
    private XUICloudListener listener = null;

    public JsonResponseListener(XUICloudListener l) { this.listener = l; }

    @Override
    public void onResponse(JSONObject jsonObject) {
        if ( null != this.listener ) {
            this.listener.onResponse(jsonObject.toString());
        }
    }
}
