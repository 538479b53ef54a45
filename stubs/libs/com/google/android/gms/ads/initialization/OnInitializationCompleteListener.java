// Stand-in for Google Mobile Ads (initialization), which is not rebuilt here.
// Called by MobileAds.initialize.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
