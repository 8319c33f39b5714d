/*
 * Checks two things on the XUICloudApi singleton: a file check leaves an entry in
 * CacheDispatcher's cache, and clearCache removes that entry. Both are read through the same
 * CacheDispatcher instance.
 */
package com.syteza.cloud.api;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.syteza.cloud.CacheDispatcher;
import com.syteza.cloud.CloudTestSupport;
import com.syteza.cloud.file.FileCloudListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XUICloudApiTest {

    @Test
    public void startedApiCachesChecksAndClearCacheEmptiesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CloudTestSupport.startServer(app);
        XUICloudApi api = XUICloudApi.getInstance(app, "key");
        // A one-element array lets the anonymous listener set a flag the test can read. Either
        // callback, error or response, counts as an answer.
        boolean[] answered = {false};
        api.getFileCloudManager(app).updateFile("game_whitelist", "default", 1L, new FileCloudListener() {
            public void onError(int code, String message) {
                answered[0] = true;
            }

            public void onResponse(int status, String info) {
                answered[0] = true;
            }
        });
        // Runs the main looper until the listener has been called, or until CloudTestSupport's
        // time limit passes.
        CloudTestSupport.await(() -> answered[0]);
        assertNotNull(CacheDispatcher.getInstance(app).getCache().get("game_whitelist"));

        api.clearCache();

        // After clearCache the same key must be gone from the cache.
        assertNull(CacheDispatcher.getInstance(app).getCache().get("game_whitelist"));
    }
}
