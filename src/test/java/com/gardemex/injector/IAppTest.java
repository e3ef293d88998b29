/*
 * Checks how IApp stores the fetched config in Prefs and what IApp.dataIsLoaded reports. It is 1
 * after a full fetch, and 2 after a config with a missing key or after a failed request. refetch
 * serves a new response, clears the flag and reruns the application's onCreate so IApp fetches
 * again.
 */
package com.gardemex.injector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.gardemex.injector.helper.Constant.PREF_DATA;

import es.dmoral.prefs.Prefs;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class IAppTest extends ServedConfig {

    private final Prefs prefs = Prefs.with(RuntimeEnvironment.getApplication());

    /** Fetches again, as at a new process start. */
    private void refetch(int status, String body) throws InterruptedException {
        serve(status, body);
        // Cleared first, so the wait below ends only on this fetch's result and not on the
        // previous one.
        IApp.dataIsLoaded = 0;
        RuntimeEnvironment.getApplication().onCreate();
        waitFor(() -> IApp.dataIsLoaded != 0);
    }

    @Test
    public void storesEveryValueOfTheConfig() throws Exception {
        assertEquals(1, IApp.dataIsLoaded);
        JSONObject json = new JSONObject(CONFIG);
        JSONObject ads = json.getJSONObject("Ads"), data = json.getJSONObject("Data");
        assertTrue(prefs.readBoolean(PREF_DATA.show_ads.name()));
        for (PREF_DATA key : PREF_DATA.values()) {
            if (key != PREF_DATA.show_ads) {
                // Each key is looked up in Ads first and then in Data, and must equal the stored
                // string.
                assertEquals(ads.optString(key.name(), data.optString(key.name())), prefs.read(key.name()));
            }
        }
    }

    @Test
    public void aMissingKeyKeepsTheKeysBeforeItAndErrorsSetTwo() throws Exception {
        JSONObject json = new JSONObject(CONFIG);
        // act_2_image comes before the removed act_2_msg and act_2_btn_more_url comes after it. So
        // the first new value is stored and the second is not, which shows that storing stops at
        // the missing key.
        json.getJSONObject("Data").put("act_2_image", "new image").put("act_2_btn_more_url", "new url").remove("act_2_msg");
        refetch(200, json.toString());
        assertEquals(2, IApp.dataIsLoaded);
        assertEquals("new image", prefs.read(PREF_DATA.act_2_image.name()));
        assertNotEquals("new url", prefs.read(PREF_DATA.act_2_btn_more_url.name()));

        // A 500 response also leaves the flag at 2.
        refetch(500, CONFIG);
        assertEquals(2, IApp.dataIsLoaded);
    }
}
