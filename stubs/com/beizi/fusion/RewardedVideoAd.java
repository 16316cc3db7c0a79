// Stand-in for the BZ ad SDK (no registry serves it): a reward video; showing plays it through to the reward.
package com.beizi.fusion;

import android.app.Activity;
import android.content.Context;

public class RewardedVideoAd extends BeiZiAd {
    private final RewardedVideoAdListener listener;
    public String userId;
    public String extra;

    public RewardedVideoAd(Context context, String spaceId, RewardedVideoAdListener listener, long timeout, int type) {
        super(context, spaceId);
        this.listener = listener;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void loadAd() {
        if (serve()) {
            listener.onRewardedVideoAdLoaded();
            listener.onRewardedVideoCacheSuccess();
        } else {
            listener.onRewardedVideoAdFailedToLoad(BeiZis.errorCode);
        }
    }

    public void showAd(Activity activity) {
        loaded = false;
        listener.onRewardedVideoAdShown();
        listener.onRewarded();
        listener.onRewardedVideoComplete();
        listener.onRewardedVideoAdClosed();
    }
}
