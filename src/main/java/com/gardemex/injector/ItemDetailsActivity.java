/*
 * Shows one list entry passed in through intent extras: a title, an image URL, a main text and an
 * optional second text. onCreate finishes the screen when no titleStr extra is present, fills the
 * views, starts IronSource with the stored app id for the banner, and loads up to two native ads
 * into template views when the show_ads preference is true. The second text and the second ad slot
 * appear only when textStr2 is non-empty. onResume, onPause and onDestroy forward lifecycle events
 * to IronSource and Constant, releasing the banner shown in onCreate.
 */
package com.gardemex.injector;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gardemex.injector.helper.Constant;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.ironsource.mediationsdk.IronSource;
import com.squareup.picasso.Picasso;

import es.dmoral.prefs.Prefs;

public class ItemDetailsActivity extends AppCompatActivity {

    String titleStr, imgUrl, textStr, textStr2;
    TextView titleTV, textTV, textTV2;
    ImageView main_logo;
    TemplateView templateView, templateView2;
    LinearLayout nativeLayout2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_details);

        // Without a title extra there is nothing to show, so the activity finishes before any view
        // or ad setup runs.
        if (!getIntent().hasExtra("titleStr")) {
            finish();
            return;
        }

        titleStr = getIntent().getStringExtra("titleStr");
        imgUrl = getIntent().getStringExtra("imgUrl");
        textStr = getIntent().getStringExtra("textStr");
        textStr2 = getIntent().getStringExtra("textStr2");

        titleTV = findViewById(R.id.titleTV);
        textTV = findViewById(R.id.textTV);
        main_logo = findViewById(R.id.main_logo);

        templateView = findViewById(R.id.templateView);
        nativeLayout2 = findViewById(R.id.nativeLayout2);
        templateView2 = findViewById(R.id.templateView2);
        textTV2 = findViewById(R.id.textTV2);

        // The app id is read from the preferences that IApp fills at startup.
        IronSource.init(this, Prefs.with(this).read(Constant.PREF_DATA.ironsource_appid.name()), IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.BANNER);

        RelativeLayout adContainer = findViewById(R.id.adLayout);
        Constant.showBanner(this, adContainer);

        titleTV.setText(titleStr);
        textTV.setText(textStr);

        // An empty second text hides both the text and the second ad container, so no blank
        // section is left below the main text.
        if (textStr2.isEmpty()) {
            textTV2.setVisibility(View.GONE);
            nativeLayout2.setVisibility(View.GONE);
        } else {
            textTV2.setVisibility(View.VISIBLE);
            textTV2.setText(textStr2);
            nativeLayout2.setVisibility(View.VISIBLE);
        }

        if (!imgUrl.isEmpty()) {
            // The image is resized to a square of half the value Constant.getScreenSize(this,
            // true) returns; for example, 1080 gives 540 by 540. An empty URL falls back to the
            // bundled logo at the same size.
            Picasso.get().load(imgUrl)
                    .resize((Constant.getScreenSize(this, true) / 2), (Constant.getScreenSize(this, true) / 2))
                    .into(main_logo);
        } else {
            Picasso.get().load(R.drawable.logo)
                    .resize((Constant.getScreenSize(this, true) / 2), (Constant.getScreenSize(this, true) / 2))
                    .into(main_logo);
        }

        //Native Ads
        if (Prefs.with(this).readBoolean(Constant.PREF_DATA.show_ads.name())) {
            // show_ads is the flag IApp stored from the server; when it is false, the whole first
            // ad area is hidden.
            findViewById(R.id.nativeLayout).setVisibility(View.VISIBLE);
            templateView.setVisibility(View.VISIBLE);

            // Each loader requests one ad with the admob_native unit id from preferences; the
            // callback fills its template view when the ad arrives, after onCreate has returned.
            AdLoader.Builder builder = new AdLoader.Builder(this, Prefs.with(this).read(Constant.PREF_DATA.admob_native.name()));
            builder.forNativeAd(nativeAd -> {
                templateView.setNativeAd(nativeAd);
            });

            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            findViewById(R.id.nativeLayout).setVisibility(View.GONE);
        }

        //Native Ads 2
        if (Prefs.with(this).readBoolean(Constant.PREF_DATA.show_ads.name()) && !textStr2.isEmpty()) {
            templateView2.setVisibility(View.VISIBLE);

            AdLoader.Builder builder2 = new AdLoader.Builder(this, Prefs.with(this).read(Constant.PREF_DATA.admob_native.name()));
            builder2.forNativeAd(nativeAd -> {
                templateView2.setNativeAd(nativeAd);
            });

            AdLoader adLoader2 = builder2.build();
            adLoader2.loadAd(new AdRequest.Builder().build());
        } else {
            // This hides nativeLayout2 whenever ads are off, even if textStr2 is non-empty and the
            // layout was made visible above.
            nativeLayout2.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        // The banner is released before super.onDestroy, while the activity is still alive.
        Constant.destroyBanner(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The IronSource SDK expects the activity's resume and pause to be forwarded to it.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }
}
