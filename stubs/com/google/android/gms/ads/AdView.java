package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ads SDK's AdView, which no registry here serves: an empty view that keeps the
 * request it is handed and loads nothing. No network.
 */
public class AdView extends View {

    private AdRequest adRequest;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only keeps the request; the real one loads an ad.
     */
    public void loadAd(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    /** The request last handed to loadAd, or null. */
    public AdRequest getAdRequest() {
        return adRequest;
    }
}
