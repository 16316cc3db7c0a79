// Stand-in for the BZ ad SDK (no registry serves it).
package com.beizi.fusion;

public interface InterstitialAdListener {
    void onAdFailed(int code);

    void onAdLoaded();

    void onAdShown();

    void onAdClosed();

    void onAdClick();
}
