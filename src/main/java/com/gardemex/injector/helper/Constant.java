package com.gardemex.injector.helper;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import es.dmoral.prefs.Prefs;

import java.util.HashMap;
import java.util.Map;

/** Prefs keys of the remote config, and the ads and screen helpers that the activities share. */
public class Constant {

    /** Keys of the remote config that IApp stores; each name is its Prefs key. */
    public enum PREF_DATA {
        show_ads, admob_native, ironsource_appid,
        act_1_title, act_1_image, act_1_rate_text,
        act_2_title, act_2_image, act_2_msg, act_2_btn_more_title, act_2_btn_more_url
    }

    /** Each screen's banner, so that destroyBanner releases only that screen's. */
    private static final Map<Activity, IronSourceBannerLayout> banners = new HashMap<>();

    /** The display's width in pixels when width is true, its height otherwise. */
    public static int getScreenSize(Context context, boolean width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return width ? metrics.widthPixels : metrics.heightPixels;
    }

    public static void showBanner(Activity activity, RelativeLayout adContainer) {
        if (Prefs.with(activity).readBoolean(PREF_DATA.show_ads.name())) {
            IronSourceBannerLayout banner = IronSource.createBanner(activity, ISBannerSize.BANNER);
            adContainer.addView(banner);
            IronSource.loadBanner(banner);
            banners.put(activity, banner);
        }
    }

    public static void destroyBanner(Activity activity) {
        IronSourceBannerLayout banner = banners.remove(activity);
        if (banner != null) {
            IronSource.destroyBanner(banner);
        }
    }

    /**
     * Shows an interstitial when ads are on, one is ready and skipAd is false, and runs next once it
     * closes; otherwise runs next at once. Either way another is loaded for the next time.
     */
    public static void showInterstitial(Activity activity, boolean skipAd, Runnable next) {
        if (!skipAd && Prefs.with(activity).readBoolean(PREF_DATA.show_ads.name()) && IronSource.isInterstitialReady()) {
            IronSource.setInterstitialListener(next::run);
            IronSource.showInterstitial();
        } else {
            next.run();
        }
        IronSource.loadInterstitial();
    }
}
