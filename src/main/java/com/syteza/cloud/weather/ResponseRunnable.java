/*
 * Delivers a prebuilt JSON result to a listener as a string; getWeatherName posts it to the
 * main-thread handler so that onResponse runs there.
 */
package com.syteza.cloud.weather;

import org.json.JSONObject;

class ResponseRunnable implements Runnable {
    ResponseRunnable(WeatherRequester o, WeatherCloudListener L, JSONObject r) { owner = o; listener = L; response = r; }
    @Override
    public void run() { listener.onResponse(response.toString()); }
    final WeatherRequester owner;
    final WeatherCloudListener listener;
    final JSONObject response;
}
