// Stand-in for Google Mobile Ads (AdRequest), which is not rebuilt here.
// An empty ad request; nothing is ever fetched with it.
package com.google.android.gms.ads;

public class AdRequest {

    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
