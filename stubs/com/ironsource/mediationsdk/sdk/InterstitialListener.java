// Stand-in for the IronSource SDK's interstitial listener, with the one event the app handles.
package com.ironsource.mediationsdk.sdk;

public interface InterstitialListener {
    void onInterstitialAdClosed();
}
