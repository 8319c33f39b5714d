/*
 * Sends two DesktopCloudManager requests in turn to the cloud server. One listener appends every
 * answer or error to a list, so the test can count answers. The latest-wallpaper query must return
 * two items, the first with id 4. A single collect request must produce exactly one answer,
 * reporting collected with a count of 1.
 */
package com.syteza.cloud.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.syteza.cloud.CloudTestSupport;
import com.syteza.cloud.api.XUICloudApi;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DesktopCloudManagerTest {

    @Test
    public void latestWallpapersAndOneCollect() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // collect sends the full params, which read the subscriber id
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        CloudTestSupport.startServer(app);
        DesktopCloudManager manager = XUICloudApi.getInstance(app, "key").getDesktopCloudManager(app);
        manager.init("device");

        List<String> answers = new ArrayList<>();
        DesktopCloudListener listener = new DesktopCloudListener() {
            public void onResponse(String response) {
                answers.add(response);
            }

            public void onError(int code, String message) {
                // Errors go into the same list, so a failure shows up as a body that does not
                // parse as JSON, not as a hang.
                answers.add("error " + code + " " + message);
            }
        };
        manager.getLatestWallPaper("2026-12-01 00:00:00", 1080, 2340, listener);
        CloudTestSupport.await(() -> answers.size() == 1);
        JSONArray latest = new JSONObject(answers.get(0)).getJSONArray("data");
        assertEquals(2, latest.length());
        assertEquals(4, latest.getJSONObject(0).getInt("id"));

        manager.getWallPaperCollectV5("3", "collect", "1", listener);
        CloudTestSupport.await(() -> answers.size() == 2);
        // After the first collect answer, the sleep and one more looper pass give any duplicate
        // answer time to arrive before the count is checked.
        Thread.sleep(300);
        CloudTestSupport.await(() -> true);
        // one POST, one answer
        assertEquals(2, answers.size());
        JSONObject collect = new JSONObject(answers.get(1)).getJSONObject("data");
        assertTrue(collect.getBoolean("collected"));
        assertEquals(1, collect.getInt("count"));
    }
}
