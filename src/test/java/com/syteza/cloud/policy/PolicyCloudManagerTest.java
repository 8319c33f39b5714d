/*
 * Runs two policy updates through one helper. A current policy must come back with code 1, version
 * 7 and a payload equal, as UTF-8 text, to the data file the server serves. A policy whose
 * recorded MD5 no longer matches its body must end in error 6002.
 */
package com.syteza.cloud.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.syteza.cloud.CloudTestSupport;
import com.syteza.cloud.api.XUICloudApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PolicyCloudManagerTest {

    @Test
    public void downloadsTheNewerPolicyAndRejectsAWrongMd5() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CloudTestSupport.startServer(app);
        PolicyCloudManager manager = XUICloudApi.getInstance(app, "key").getPolicyCloudManager(app);
        manager.init("device");

        // The data file path is relative to the working directory, so the test has to run from the
        // directory that contains stubs.
        assertEquals("1 7 " + new String(Files.readAllBytes(new File("stubs/stubserver/data/cloud/policies/game_mode_policy.json").toPath()), StandardCharsets.UTF_8),
                update(manager, "game_mode_policy"));
        // the server's recorded md5 no longer matches the body it serves
        assertTrue(update(manager, "stale_policy").startsWith("error 6002 the content md5 fail"));
    }

    /**
     * Turns the callback API into a blocking call. The listener writes one string, either the
     * answer or the error, and await runs the main looper until that string is set or 15 seconds
     * pass. On timeout the helper returns null.
     */
    private static String update(PolicyCloudManager manager, String policyId) throws Exception {
        String[] answer = {null};
        manager.updatePolicy(policyId, "default", 1L, new PolicyCloudListener() {
            public void onResponse(int code, long version, String payload) {
                answer[0] = code + " " + version + " " + payload;
            }

            public void onError(int code, String message) {
                answer[0] = "error " + code + " " + message;
            }
        });
        CloudTestSupport.await(() -> answer[0] != null);
        return answer[0];
    }
}
