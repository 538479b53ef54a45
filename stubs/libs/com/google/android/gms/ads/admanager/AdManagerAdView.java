// Stand-in for Google Mobile Ads (Ad Manager banner view), which is not rebuilt here.
// A plain placeholder: a solid grey box with the word "Ad", sized to the ad size (dp).
// loadAd() does nothing: nothing is fetched or rendered remotely.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;

public class AdManagerAdView extends FrameLayout {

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
        if (sizes != null && sizes.length > 0 && sizes[0] != null) {
            float density = getResources().getDisplayMetrics().density;
            setMinimumWidth(Math.round(sizes[0].getWidth() * density));
            setMinimumHeight(Math.round(sizes[0].getHeight() * density));
        }
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** The placeholder stays as it is. */
    public void loadAd(AdManagerAdRequest request) {
    }
}
