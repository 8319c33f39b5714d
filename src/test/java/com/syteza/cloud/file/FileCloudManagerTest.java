/*
 * Asks FileCloudManager whether a file held at version 1 has an update. The answer must have
 * status 1, version 3 and a fixed whole-file download URL.
 */
package com.syteza.cloud.file;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.syteza.cloud.CloudTestSupport;
import com.syteza.cloud.api.XUICloudApi;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileCloudManagerTest {

    @Test
    public void checkReturnsTheNewerVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CloudTestSupport.startServer(app);
        FileCloudManager manager = XUICloudApi.getInstance(app, "key").getFileCloudManager(app);
        manager.init("device");
        String[] answer = {null};
        manager.updateFile("game_whitelist", "default", 1L, new FileCloudListener() {
            public void onError(int code, String message) {
                answer[0] = "error " + code + " " + message;
            }

            public void onResponse(int status, String info) {
                // Status and info are joined by one space. For a one-digit status, the status is
                // therefore the first character and the JSON starts at index 2, which is how the
                // asserts below read it.
                answer[0] = status + " " + info;
            }
        });
        CloudTestSupport.await(() -> answer[0] != null);

        assertEquals('1', answer[0].charAt(0));
        JSONObject data = new JSONObject(answer[0].substring(2));
        assertEquals(3, data.getLong("version"));
        // The expected URL is fixed, host and port included.
        assertEquals("https://localhost:8443/download/files/game_whitelist.txt", data.getJSONObject("whole").getString("url"));
    }
}
