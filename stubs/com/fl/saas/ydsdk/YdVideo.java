// Stand-in for the FL ad SDK (com.fl.saas; no registry serves it). No network: a request delivers one reward video
// with the eCPM set here, or fails with the error code set here; what the plug-in hands the SDK is kept for tests.
package com.fl.saas.ydsdk;

import android.app.Activity;
import android.content.Context;

import com.fl.saas.base.interfaces.AdViewVideoListener;
import com.fl.saas.config.exception.YdError;

import java.util.ArrayList;
import java.util.List;

public class YdVideo {
    /** What the next request serves: a video at this eCPM, or, when not 0, this error code. */
    public static int ecpm;
    public static int errorCode;
    /** How the next video shown plays: skipped, or played to the end with or without a reward. */
    public static boolean skips;
    public static boolean rewards = true;
    /** Every bidding result uploaded, in order, e.g. "win 100 80". */
    public static final List<String> results = new ArrayList<>();
    /** The last video built, for tests to read what the plug-in handed it. */
    public static YdVideo last;

    public final String key;
    public final String userId;
    public final String customData;
    private final AdViewVideoListener listener;
    private boolean ready;
    private int servedEcpm;

    private YdVideo(Builder builder) {
        key = builder.key;
        userId = builder.userId;
        customData = builder.customData;
        listener = builder.listener;
        last = this;
    }

    public void requestRewardVideo() {
        if (errorCode != 0) {
            listener.onAdFailed(new YdError(errorCode, "no ad"));
            return;
        }
        servedEcpm = ecpm;
        ready = true;
        listener.onVideoPrepared();
    }

    public int getECPM() {
        return servedEcpm;
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        listener.onAdShow();
        if (skips) {
            listener.onSkipVideo();
        } else {
            if (rewards) {
                listener.onVideoReward(1);
            }
            listener.onVideoCompleted();
        }
        listener.onAdClose();
    }

    public void biddingResultUpload(boolean win, int price, int secondPrice) {
        results.add((win ? "win " : "loss ") + price + " " + secondPrice);
    }

    public void destroy() {
        ready = false;
    }

    public interface VideoCheckListener {
        void onCheck(List<?> ads);
    }

    public static class Builder {
        private String key;
        private String userId;
        private String customData;
        private AdViewVideoListener listener;

        public Builder(Context context) {
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public Builder setAdViewVideoCheckListener(VideoCheckListener listener) {
            return this;
        }

        public Builder setVideoListener(AdViewVideoListener listener) {
            this.listener = listener;
            return this;
        }

        public YdVideo build() {
            return new YdVideo(this);
        }
    }
}
