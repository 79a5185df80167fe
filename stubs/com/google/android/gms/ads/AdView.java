/*
 * Stand-in for the ad service's AdView, which is not rebuilt here: it only lets the app's code
 * run. No ad is served, so it never calls onAdLoaded and keeps its layout visibility.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }

    /**
     * Drops the listener here, unlike the real AdView, which keeps it for ad events.
     */
    public void setAdListener(AdListener adListener) {
    }
}
