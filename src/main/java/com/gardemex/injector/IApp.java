/*
 * Fetches the remote configuration once when the application process starts and copies it into
 * shared preferences, where the activities later read ad settings and screen texts under the names
 * of Constant.PREF_DATA entries. onCreate builds a Volley queue, queues a single GET to
 * BuildConfig.JSONURL, then initializes Mobile Ads. The request completes asynchronously, so the
 * preferences may still hold older or empty values when onCreate returns. The static dataIsLoaded
 * field records the outcome for other code to check.
 */
package com.gardemex.injector;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.gardemex.injector.helper.Constant;
import com.google.android.gms.ads.MobileAds;

import es.dmoral.prefs.Prefs;

import org.json.JSONException;
import org.json.JSONObject;

public class IApp extends MultiDexApplication {

    Context mContext;
    RequestQueue requestQueue;
    /**
     * Load status of the remote config: 0 while the request is pending, 1 after every key was
     * stored, and 2 after a network error or a missing or mistyped JSON key.
     */
    public static int dataIsLoaded = 0;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run in attachBaseContext, before classes outside the primary dex
        // are loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mContext = this;
        // mContext is assigned before startRemote because the response listener writes preferences
        // through it.
        requestQueue = Volley.newRequestQueue(IApp.this);
        startRemote();

        MobileAds.initialize(this, initializationStatus -> {
        });
    }

    private void startRemote() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, BuildConfig.JSONURL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Each getJSONObject, getBoolean or getString call throws JSONException when
                    // its key is absent, which jumps to the catch; writes made before that point
                    // are not undone here.
                    JSONObject ads = response.getJSONObject("Ads");
                    Prefs.with(mContext).writeBoolean(Constant.PREF_DATA.show_ads.name(), ads.getBoolean("show_ads"));
                    Prefs.with(mContext).write(Constant.PREF_DATA.admob_native.name(), ads.getString("admob_native"));
                    Prefs.with(mContext).write(Constant.PREF_DATA.ironsource_appid.name(), ads.getString("ironsource_appid"));

                    JSONObject data = response.getJSONObject("Data");
                    Prefs.with(mContext).write(Constant.PREF_DATA.act_1_title.name(), data.getString("act_1_title"));
                    Prefs.with(mContext).write(Constant.PREF_DATA.act_1_image.name(), data.getString("act_1_image"));
                    Prefs.with(mContext).write(Constant.PREF_DATA.act_1_rate_text.name(), data.getString("act_1_rate_text"));

                    Prefs.with(mContext).write(Constant.PREF_DATA.act_2_title.name(), data.getString("act_2_title"));
                    Prefs.with(mContext).write(Constant.PREF_DATA.act_2_image.name(), data.getString("act_2_image"));
                    Prefs.with(mContext).write(Constant.PREF_DATA.act_2_msg.name(), data.getString("act_2_msg"));
                    Prefs.with(mContext).write(Constant.PREF_DATA.act_2_btn_more_title.name(), data.getString("act_2_btn_more_title"));
                    Prefs.with(mContext).write(Constant.PREF_DATA.act_2_btn_more_url.name(), data.getString("act_2_btn_more_url"));

                    // Reached only after every key above was read and written.
                    dataIsLoaded = 1;
                } catch (JSONException error) {
                    error.printStackTrace();
                    dataIsLoaded = 2;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                dataIsLoaded = 2;
            }
        });
        // Caching is off so that each process start reads the current server file rather than a
        // stored copy.
        request.setShouldCache(false);
        requestQueue.add(request);
    }
}
