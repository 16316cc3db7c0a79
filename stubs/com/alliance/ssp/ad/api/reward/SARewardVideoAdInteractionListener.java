// Stand-in for the YT ad SDK (com.alliance.ssp.ad; no registry serves it).
package com.alliance.ssp.ad.api.reward;

public interface SARewardVideoAdInteractionListener {
    void onAdClick();

    void onAdShow();

    void onAdClose();

    void onReward();

    void onVideoComplete();

    void onSkippedVideo();
}
