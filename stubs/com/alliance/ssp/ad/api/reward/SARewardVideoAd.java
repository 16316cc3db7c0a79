// Stand-in for the YT ad SDK (com.alliance.ssp.ad; no registry serves it): a reward video; showing plays it
// through to the reward.
package com.alliance.ssp.ad.api.reward;

import android.app.Activity;

public class SARewardVideoAd {
    private final String ecpm;
    private SARewardVideoAdInteractionListener listener;

    public SARewardVideoAd(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getECPM() {
        return ecpm;
    }

    public void setRewardVideoAdInteractionListener(SARewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        listener.onAdShow();
        listener.onReward();
        listener.onVideoComplete();
        listener.onAdClose();
    }

    public void destroy() {
        listener = null;
    }
}
