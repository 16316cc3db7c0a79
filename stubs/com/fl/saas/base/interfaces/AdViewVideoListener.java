// Stand-in for the FL ad SDK (com.fl.saas; no registry serves it): a reward video's events.
package com.fl.saas.base.interfaces;

import com.fl.saas.config.exception.YdError;

public interface AdViewVideoListener {
    void onAdShow();

    void onAdClose();

    void onVideoPrepared();

    void onSkipVideo();

    void onAdClick(String clickUrl);

    void onAdFailed(YdError error);

    void onVideoCompleted();

    void onVideoReward(double amount);
}
