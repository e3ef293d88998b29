/*
 * Downloads the item list from the same JSON as IApp, under Data.act_3_data, and shows it in a
 * RecyclerView whose list mixes ItemsModel entries with NativeAd objects. getList parses each
 * item, then either attaches the adapter directly or, when ads are enabled, calls loadNativeAds.
 * That method attaches the adapter first and later splices the loaded ads into the same list
 * through insertAdsInListItems. itemsModelList is shared by the parser, the ad insertion and the
 * adapter, and insertions are followed by notifyDataSetChanged. A progress dialog covers the wait
 * and is dismissed on success, parse failure and network error.
 */
package com.gardemex.injector;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.gardemex.injector.helper.Constant;
import com.gardemex.injector.helper.ItemsAdapter;
import com.gardemex.injector.helper.ItemsModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ironsource.mediationsdk.IronSource;

import es.dmoral.prefs.Prefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListActivity extends AppCompatActivity {

    RequestQueue requestQueue;
    ProgressDialog progressDialog;
    RecyclerView recyclerList;
    /**
     * Typed as Object so ItemsModel and NativeAd entries share one list; the adapter receives this
     * same list, so inserting into it changes what the adapter shows.
     */
    List<Object> itemsModelList;
    ItemsAdapter adapter;
    /**
     * Ads delivered by the current load; kept so that onDestroy can destroy each one.
     */
    private List<NativeAd> mNativeAds = new ArrayList<>();
    private AdLoader adLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        requestQueue = Volley.newRequestQueue(ListActivity.this);
        progressDialog = new ProgressDialog(ListActivity.this);
        progressDialog.setTitle("Please wait...");
        progressDialog.show();

        IronSource.init(this, Prefs.with(this).read(Constant.PREF_DATA.ironsource_appid.name()), IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.BANNER);

        RelativeLayout adContainer = findViewById(R.id.adLayout);
        Constant.showBanner(this, adContainer);

        recyclerList = findViewById(R.id.recyclerList);
        recyclerList.setHasFixedSize(true);
        recyclerList.setLayoutManager(new LinearLayoutManager(this));

        itemsModelList = new ArrayList<>();
        getList();
    }

    private void getList() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, BuildConfig.JSONURL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject root = response.getJSONObject("Data");
                    JSONArray itemsList = root.getJSONArray("act_3_data");

                    // Every item needs title, image, text and text2. One missing key aborts the
                    // whole parse, leaving the items added so far in the list but no adapter
                    // attached.
                    for (int i = 0; i < itemsList.length(); i++) {
                        JSONObject item = itemsList.getJSONObject(i);

                        ItemsModel model = new ItemsModel(
                                item.getString("title"),
                                item.getString("image"),
                                item.getString("text"),
                                item.getString("text2")
                        );

                        itemsModelList.add(model);
                    }

                    //Show Ads?
                    if (Prefs.with(ListActivity.this).readBoolean(Constant.PREF_DATA.show_ads.name(), true)) {
                        // show_ads defaults to true here, so ads are requested when IApp has not
                        // stored the flag yet.
                        loadNativeAds();
                    } else {
                        attachAdapter();
                    }

                    progressDialog.dismiss();
                } catch (JSONException error) {
                    error.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(ListActivity.this, "Data not found. Please try again later", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                progressDialog.dismiss();
                Toast.makeText(ListActivity.this, "Error occurred. Please check your connection and try again", Toast.LENGTH_SHORT).show();
            }
        });
        request.setShouldCache(false);
        requestQueue.add(request);
    }

    /**
     * Loads native ads.
     */
    private void loadNativeAds() {
        // Clearing drops ads from an earlier load. The adapter is attached before loading, so the
        // plain items are visible while ads are fetched.
        mNativeAds.clear();
        attachAdapter();

        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), Prefs.with(this).read(Constant.PREF_DATA.admob_native.name()));
        // One ad is requested per list item. Each callback, whether success or failure, checks
        // isLoading, so only the callback that arrives after the last request has finished inserts
        // ads, and it inserts everything received up to then.
        adLoader =
                builder
                        .forNativeAd(
                                nativeAd -> {
                                    // A native ad loaded successfully, check if the ad loader has finished loading
                                    // and if so, insert the ads into the list.
                                    mNativeAds.add(nativeAd);
                                    if (!adLoader.isLoading()) {
                                        insertAdsInListItems();
                                    }
                                }).withAdListener(
                        new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError error) {
                                if (!adLoader.isLoading()) {
                                    insertAdsInListItems();
                                }
                            }
                        }).build();

        // Load the Native ads.
        adLoader.loadAds(new AdRequest.Builder().build(), itemsModelList.size());
    }

    /**
     * Inserts the Native ads into the item list.
     */
    private void insertAdsInListItems() {
        // With no ads loaded, the list stays as parsed.
        if (mNativeAds.size() <= 0) {
            return;
        }

        try {
            // Ads are spaced evenly, with offset set to items per ad plus one, counted before any
            // insertion. For example, 10 items and 3 ads give offset 4, so ads land at indices 1,
            // 5 and 9 of the growing list. With 1 item and 1 ad, offset is 2 and the ad goes at
            // index 1, after the only item.
            int offset = (itemsModelList.size() / mNativeAds.size()) + 1;
            int index = 1;
            for (NativeAd ad : mNativeAds) {
                itemsModelList.add(index, ad);
                index = index + offset;
            }
            // A single full refresh after all insertions, since each insert shifts the positions
            // of later entries.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    private void attachAdapter() {
        // A new adapter is built around itemsModelList itself, not a copy.
        adapter = new ItemsAdapter(itemsModelList, this);
        recyclerList.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        Constant.destroyBanner(this);
        // Native ads hold resources until destroy is called, so each loaded one is released
        // together with the activity.
        for (NativeAd ad : mNativeAds) {
            ad.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }
}
