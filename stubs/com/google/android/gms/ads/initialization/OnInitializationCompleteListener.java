// Stand-in for Google Mobile Ads' listener; the status it reports carries nothing here.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(Object initializationStatus);
}
