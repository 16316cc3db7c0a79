// Stand-in for the BZ ad SDK (no registry serves it): an interstitial ad; showing plays it through.
package com.beizi.fusion;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd extends BeiZiAd {
    private final InterstitialAdListener listener;

    public InterstitialAd(Context context, String spaceId, InterstitialAdListener listener, long timeout, int type) {
        super(context, spaceId);
        this.listener = listener;
    }

    public void setAdVersion(int version) {
    }

    public void loadAd() {
        if (serve()) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailed(BeiZis.errorCode);
        }
    }

    public void showAd(Activity activity) {
        loaded = false;
        listener.onAdShown();
        listener.onAdClosed();
    }
}
