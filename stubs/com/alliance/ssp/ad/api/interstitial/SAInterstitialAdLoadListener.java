// Stand-in for the YT ad SDK (com.alliance.ssp.ad; no registry serves it).
package com.alliance.ssp.ad.api.interstitial;

public interface SAInterstitialAdLoadListener {
    void onInterstitialAdLoad(SAInterstitialAd ad);

    void onError(int code, String msg);
}
