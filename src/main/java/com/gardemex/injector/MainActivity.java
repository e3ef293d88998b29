/*
 * Start screen: shows the title and a round logo from the preferences IApp stored, falling back to
 * the layout's text and the bundled logo when those values are empty, plus a banner through
 * Constant. The start button first calls Constant.showInterstitial. Its callback then either shows
 * a rating dialog whose dismissal opens MainScreen, or opens MainScreen directly. Lifecycle
 * methods forward events to IronSource and release the banner.
 */
package com.gardemex.injector;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.gardemex.injector.helper.CircleTransform;
import com.gardemex.injector.helper.Constant;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.ironsource.mediationsdk.IronSource;
import com.squareup.picasso.Picasso;

import es.dmoral.prefs.Prefs;

public class MainActivity extends AppCompatActivity {

    TextView titleTV;
    ImageView mainLogo;
    Button startBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // IronSource is initialized with the stored app id before the banner is requested below.
        IronSource.init(this, Prefs.with(MainActivity.this).read(Constant.PREF_DATA.ironsource_appid.name()), IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.BANNER);

        titleTV = findViewById(R.id.titleTV);
        mainLogo = findViewById(R.id.main_logo);
        startBtn = findViewById(R.id.startBtn);

        RelativeLayout adContainer = findViewById(R.id.adContainer);
        Constant.showBanner(this, adContainer);

        // An empty stored title keeps the text set in the layout.
        if (!Prefs.with(this).read(Constant.PREF_DATA.act_1_title.name()).isEmpty()) {
            titleTV.setText(Prefs.with(this).read(Constant.PREF_DATA.act_1_title.name()));
        }

        // CircleTransform crops the stored image, or the bundled logo when the URL is empty, into
        // a circle. Both are sized to half the value of Constant.getScreenSize(this, true).
        if (!Prefs.with(MainActivity.this).read(Constant.PREF_DATA.act_1_image.name()).isEmpty()) {
            Picasso.get().load(Prefs.with(MainActivity.this).read(Constant.PREF_DATA.act_1_image.name()))
                    .transform(new CircleTransform())
                    .resize((Constant.getScreenSize(this, true) / 2), (Constant.getScreenSize(this, true) / 2))
                    .into(mainLogo);
        } else {
            Picasso.get().load(R.drawable.logo)
                    .transform(new CircleTransform())
                    .resize((Constant.getScreenSize(this, true) / 2), (Constant.getScreenSize(this, true) / 2))
                    .into(mainLogo);
        }

        startBtn.setOnClickListener(view -> {
            // Navigation happens inside the callback passed to showInterstitial, so MainScreen
            // opens only when Constant invokes it.
            Constant.showInterstitial(this, false, () -> {
                // A non-empty act_1_rate_text enables the rating dialog and becomes its title.
                // When the text is empty, the dialog is skipped and MainScreen opens at once.
                if (!Prefs.with(this).read(Constant.PREF_DATA.act_1_rate_text.name()).isEmpty()) {
                    RatingDialog ratingDialog = new RatingDialog.Builder(this)
                            .icon(ContextCompat.getDrawable(this, R.mipmap.ic_launcher))
                            .title(Prefs.with(this).read(Constant.PREF_DATA.act_1_rate_text.name()))
                            .titleTextColor(R.color.black)
                            .positiveButtonText("Cancel")
                            .build();

                    // Opening MainScreen from the dismiss listener means it opens however the
                    // dialog is closed.
                    ratingDialog.setOnDismissListener(dialogInterface -> {
                        startActivity(new Intent(MainActivity.this, MainScreen.class));
                    });

                    ratingDialog.show();
                } else {
                    startActivity(new Intent(MainActivity.this, MainScreen.class));
                }
            });
        });
    }

    @Override
    protected void onDestroy() {
        // The banner is released before super.onDestroy, as in the other screens.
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
