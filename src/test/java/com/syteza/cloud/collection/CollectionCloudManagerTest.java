/*
 * Drives updateCollection against the cloud server and gathers every partial answer until one is
 * flagged last. Each answer must list the sids in one id range that are missing from the device's
 * own id list.
 */
package com.syteza.cloud.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectionCloudManagerTest {

    @Test
    public void checkThenEachRangeDeliversTheMissingItems() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CloudTestSupport.startServer(app);
        CollectionCloudManager manager = XUICloudApi.getInstance(app, "key").getCollectionCloudManager(app);
        manager.init("key");
        List<String> bodies = new ArrayList<>();
        boolean[] finished = {false};
        // The device's ids are passed as strings and out of order.
        manager.updateCollection("games", "default", new ArrayList<>(Arrays.asList("9", "2", "4")), new CollectionCloudListener() {
            public void onResponse(int status, String response, boolean last) {
                // Every partial answer must have status 1 and arrive before the one flagged last,
                // so any answer after the last trips assertFalse.
                assertEquals(1, status);
                assertFalse(finished[0]);
                bodies.add(response);
                finished[0] = last;
            }

            public void onError(int code, String message) {
                throw new AssertionError(code + " " + message);
            }
        });
        CloudTestSupport.await(() -> finished[0]);

        assertTrue(finished[0]);
        // Three answers, one for each range.
        assertEquals(3, bodies.size());
        // [1,5]: the device has 2, 4; [6,10]: it has 9; [11,12]: it has none
        assertEquals("[1,3,5]", sids(bodies.get(0)));
        assertEquals("[6,7,8,10]", sids(bodies.get(1)));
        assertEquals("[11,12]", sids(bodies.get(2)));
    }

    /**
     * Builds a compact list string such as [1,3,5] from the data array of an answer body. It reads
     * each item's sid and strips the spaces that List.toString puts after commas.
     */
    private static String sids(String body) throws Exception {
        JSONArray items = new JSONObject(body).getJSONArray("data");
        List<Integer> sids = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            sids.add(items.getJSONObject(i).getInt("sid"));
        }
        return sids.toString().replace(" ", "");
    }
}
