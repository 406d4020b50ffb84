/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad is ever loaded or shown. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty view where a banner would be. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Loads nothing. */
    public void loadAd(AdRequest request) {
    }
}
