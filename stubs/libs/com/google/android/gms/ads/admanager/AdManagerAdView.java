// Stand-in for Google Mobile Ads (Ad Manager banner view), which is not rebuilt here.
// A plain placeholder: a solid grey box with the word "Ad", sized to the ad size (dp).
// loadAd() only remembers the request; nothing is fetched or rendered remotely.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;

public class AdManagerAdView extends FrameLayout {

    private AdSize[] adSizes = new AdSize[0];
    private String adUnitId;
    private AdManagerAdRequest lastRequest;

    public AdManagerAdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.DKGRAY);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setAdSizes(AdSize... sizes) {
        adSizes = sizes == null ? new AdSize[0] : sizes.clone();
        if (adSizes.length > 0 && adSizes[0] != null) {
            float density = getResources().getDisplayMetrics().density;
            setMinimumWidth(Math.round(adSizes[0].getWidth() * density));
            setMinimumHeight(Math.round(adSizes[0].getHeight() * density));
        }
    }

    public AdSize[] getAdSizes() {
        return adSizes.clone();
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Remembers the request; the placeholder stays as it is. */
    public void loadAd(AdManagerAdRequest request) {
        lastRequest = request;
    }

    /** The request last passed to loadAd, or null. */
    public AdManagerAdRequest getLastRequest() {
        return lastRequest;
    }
}
