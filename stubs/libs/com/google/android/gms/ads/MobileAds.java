// Stand-in for Google Mobile Ads (MobileAds), which is not rebuilt here.
// initialize() contacts nothing; it marks the SDK initialised and calls the listener at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {

    private static volatile boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initialized = true;
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus());
        }
    }

    /** Whether initialize() has been called. */
    public static boolean isInitialized() {
        return initialized;
    }
}
