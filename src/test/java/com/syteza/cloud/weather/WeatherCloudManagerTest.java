/*
 * Tests WeatherCloudManager calls through one helper, ask. ask passes a recording listener to the
 * call and runs the main looper until an answer or error string is set. A realtime query for a
 * known city code must pass the server's JSON through with its data and name. A name query with a
 * status code and language must return English text. An unknown city code must bring the HTTP 404
 * to the listener as an error.
 */
package com.syteza.cloud.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.syteza.cloud.CloudTestSupport;
import com.syteza.cloud.api.XUICloudApi;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherCloudManagerTest {

    @Test
    public void realtimePassesThroughAndNamesMapStatus() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CloudTestSupport.startServer(app);
        WeatherCloudManager manager = XUICloudApi.getInstance(app, "key").getWeatherCloudManager(app);
        manager.init("token");

        JSONObject realtime = new JSONObject(ask(listener -> manager.getWeatherRealtime("101010100", listener)));
        assertEquals(3, realtime.getJSONObject("data").getInt("temp"));
        assertEquals("北京", realtime.getString("name"));

        JSONObject name = new JSONObject(ask(listener -> manager.getWeatherName("14", "EN", listener)));
        assertEquals("Light snow", name.getJSONObject("data").getString("weather"));
    }

    @Test
    public void anHttpErrorStatusReachesTheListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CloudTestSupport.startServer(app);
        // This test calls no init before its request and still expects the 404 to reach onError.
        WeatherCloudManager manager = XUICloudApi.getInstance(app, "key").getWeatherCloudManager(app);

        assertTrue(ask(listener -> manager.getWeatherRealtime("999", listener)).startsWith("error 404 "));
    }

    /**
     * The error form "error <code> <message>" lets callers check the HTTP status with startsWith.
     * If neither callback runs in time, answer stays null and the caller's parse or startsWith
     * throws.
     */
    private static String ask(java.util.function.Consumer<WeatherCloudListener> call) throws Exception {
        String[] answer = {null};
        call.accept(new WeatherCloudListener() {
            public void onResponse(String response) {
                answer[0] = response;
            }

            public void onError(int code, String message) {
                answer[0] = "error " + code + " " + message;
            }
        });
        CloudTestSupport.await(() -> answer[0] != null);
        return answer[0];
    }
}
