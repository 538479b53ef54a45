// Stand-in for Google Mobile Ads (Ad Manager request), which is not rebuilt here.
// An empty Ad Manager ad request; nothing is ever fetched with it.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public class AdManagerAdRequest extends AdRequest {

    private AdManagerAdRequest() {
    }

    public static class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
