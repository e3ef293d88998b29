/*
 * Drives ListActivity against the served config. It checks the rows built, the toasts shown when
 * the config is bad or the request fails, and the details screen that a row opens. The tests read
 * the activity's fields progressDialog, adapter, itemsModelList and recyclerList directly.
 */
package com.gardemex.injector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.gardemex.injector.helper.Constant.PREF_DATA;
import com.google.android.gms.ads.nativead.NativeAd;

import es.dmoral.prefs.Prefs;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The list, and the details screen that its items open. */
public class ListActivityTest extends ServedConfig {

    private ListActivity list() throws InterruptedException {
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        // Loading ends the dialog on success and on error alike, so this wait serves both. On
        // failure, adapter stays null.
        waitFor(() -> !activity.progressDialog.isShowing());
        return activity;
    }

    @Test
    public void showsTheItemsWithAnAdAfterEachAndDestroysTheAds() throws Exception {
        ListActivity activity = list();
        // Three items from act_3_data, each followed by one native ad, give six rows, with the ads
        // at positions 1, 3 and 5.
        assertEquals(6, activity.adapter.getItemCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(i % 2 == 1, activity.itemsModelList.get(i) instanceof NativeAd);
        }
        // Checks that the first ad is destroyed along with the activity.
        activity.onDestroy();
        assertTrue(((NativeAd) activity.itemsModelList.get(1)).destroyed);
    }

    @Test
    public void showsTheItemsAloneWithAdsOff() throws Exception {
        // Turning show_ads off before building leaves only the three items.
        Prefs.with(RuntimeEnvironment.getApplication()).writeBoolean(PREF_DATA.show_ads.name(), false);
        assertEquals(3, list().adapter.getItemCount());
    }

    @Test
    public void reportsAnItemWithoutAFieldAndAFailedRequest() throws Exception {
        JSONObject json = new JSONObject(CONFIG);
        // Removing text from the second item makes loading fail: no adapter is set and the
        // not-found toast shows.
        json.getJSONObject("Data").getJSONArray("act_3_data").getJSONObject(1).remove("text");
        serve(200, json.toString());
        assertNull(list().adapter);
        assertEquals("Data not found. Please try again later", ShadowToast.getTextOfLatestToast());

        // A 500 response gives the connection-error toast instead.
        serve(500, CONFIG);
        assertNull(list().adapter);
        assertEquals("Error occurred. Please check your connection and try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAnItemOpensItsDetails() throws Exception {
        ListActivity activity = list();
        // Position 2 holds the second item, since an ad sits at position 1.
        activity.recyclerList.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ItemDetailsActivity details = Robolectric.buildActivity(ItemDetailsActivity.class, intent).setup().get();

        // Expected values follow the second item of stubs/jsons/ata_is_2.json. That item has no
        // second text, so textTV2 and nativeLayout2 are hidden.
        assertEquals("Settings", details.titleTV.getText().toString());
        assertEquals("http://localhost:8000/images/photo.png", details.imgUrl);
        assertEquals("Pick your options.", details.textTV.getText().toString());
        assertEquals(View.GONE, details.textTV2.getVisibility());
        assertEquals(View.GONE, details.nativeLayout2.getVisibility());
    }

    @Test
    public void detailsFinishWithoutATitle() {
        // With no extras, the details screen finishes itself during create.
        assertTrue(Robolectric.buildActivity(ItemDetailsActivity.class).create().get().isFinishing());
    }
}
