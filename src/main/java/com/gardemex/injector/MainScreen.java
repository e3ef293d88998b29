/*
 * Builds the second screen from values stored in Prefs. onCreate initialises IronSource with the
 * stored app id, asks Constant for a banner, fills the texts and image from the act_2 keys and
 * wires the two buttons. The banner is registered for this activity in onCreate and released in
 * onDestroy. IronSource is told of each resume and pause. The start button goes through
 * Constant.showInterstitial, which starts ListActivity either after the ad closes or at once.
 */
package com.gardemex.injector;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gardemex.injector.helper.Constant;
import com.ironsource.mediationsdk.IronSource;
import com.squareup.picasso.Picasso;

import es.dmoral.prefs.Prefs;

/**
 * Second screen. It shows the stored act_2 title, image and message, a button to the stored more
 * URL, and a start button that leads to ListActivity after an interstitial.
 */
public class MainScreen extends AppCompatActivity {

    TextView titleTV, msgTV;
    ImageView mainLogo;
    Button moreBtn, startBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);

        Prefs prefs = Prefs.with(this);
        // Runs before showBanner below, so IronSource gets the stored app id before any ad unit is
        // created.
        IronSource.init(this, prefs.read(Constant.PREF_DATA.ironsource_appid.name()), IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.BANNER);

        titleTV = findViewById(R.id.titleTV);
        mainLogo = findViewById(R.id.main_logo);
        msgTV = findViewById(R.id.msgTV);
        moreBtn = findViewById(R.id.moreBtn);
        startBtn = findViewById(R.id.startBtn);

        RelativeLayout adContainer = findViewById(R.id.adContainer);
        // Adds a banner only when show_ads is stored true. Constant keys it by this activity, so
        // onDestroy removes just this one.
        Constant.showBanner(this, adContainer);

        // Empty stored values keep the layout's texts, and the bundled logo for the image, which is
        // sized as on MainActivity.
        if (!prefs.read(Constant.PREF_DATA.act_2_title.name()).isEmpty()) {
            titleTV.setText(prefs.read(Constant.PREF_DATA.act_2_title.name()));
        }
        if (!prefs.read(Constant.PREF_DATA.act_2_msg.name()).isEmpty()) {
            msgTV.setText(prefs.read(Constant.PREF_DATA.act_2_msg.name()));
        }
        if (!prefs.read(Constant.PREF_DATA.act_2_btn_more_title.name()).isEmpty()) {
            moreBtn.setText(prefs.read(Constant.PREF_DATA.act_2_btn_more_title.name()));
        }
        String image = prefs.read(Constant.PREF_DATA.act_2_image.name());
        // Half the display width, used for both sides so the logo is square; for example, a
        // 1080-px-wide screen gives 540 × 540.
        int size = Constant.getScreenSize(this, true) / 2;
        (image.isEmpty() ? Picasso.get().load(R.drawable.logo) : Picasso.get().load(image)).resize(size, size).into(mainLogo);

        // The URL is read from Prefs when the button is tapped, not when the screen is built.
        moreBtn.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(prefs.read(Constant.PREF_DATA.act_2_btn_more_url.name())))));

        // skipAd is false, so an interstitial shows when ads are on and one is ready. ListActivity
        // then starts after the ad closes, or at once otherwise.
        startBtn.setOnClickListener(view -> Constant.showInterstitial(this, false,
                () -> startActivity(new Intent(MainScreen.this, ListActivity.class))));
    }

    @Override
    protected void onDestroy() {
        // Releases only this screen's banner; banners of other screens stay in place.
        Constant.destroyBanner(this);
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
