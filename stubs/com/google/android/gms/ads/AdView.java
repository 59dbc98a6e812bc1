// Stand-in for AdMob's AdView (an ad service that is not rebuilt here): a plain empty View that
// layouts can hold and that takes a load request and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here; AdMob's AdView fetches and shows an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
