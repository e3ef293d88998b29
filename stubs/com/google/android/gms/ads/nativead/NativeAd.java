// Stand-in for Google Mobile Ads' native ad: a blank ad.
package com.google.android.gms.ads.nativead;

public class NativeAd {

    public boolean destroyed;

    public void destroy() {
        destroyed = true;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
