// Stand-in for the BZ ad SDK (no registry serves it): the splash ad's events.
package com.beizi.fusion;

public interface AdListener {
    void onAdShown();

    void onAdClicked();

    void onAdTick(long millisUntilFinished);

    void onAdClosed();

    void onAdFailedToLoad(int code);

    void onAdLoaded();
}
