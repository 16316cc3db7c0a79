// Stand-in for the YT ad SDK (com.alliance.ssp.ad; no registry serves it): an interstitial ad; showing plays
// it through.
package com.alliance.ssp.ad.api.interstitial;

import android.app.Activity;

public class SAInterstitialAd {
    private final String ecpm;
    private SAInterstitialAdInteractionListener listener;

    public SAInterstitialAd(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getECPM() {
        return ecpm;
    }

    public void setInterstitialAdInteractionListener(SAInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        listener.onAdShow();
        listener.onAdClose();
    }

    public void destroy() {
        listener = null;
    }
}
