/*
 * Adapts a reward-video ad from the YdVideo SDK to the uni custom reward loader. load builds and
 * requests a YdVideo for the slot's id, and its listener forwards SDK events (show, click, skip,
 * close, reward, failure) to the base-class callbacks. The ydVideo field is shared by every
 * method: isReady, show and the bid reports do nothing until load has built it, and destroy
 * releases and nulls it. Load success is signalled only once the video is prepared.
 */
package io.dcloud.sdk.poly.adapter.custom.fl;

import android.app.Activity;
import android.text.TextUtils;

import com.fl.saas.base.interfaces.AdViewVideoListener;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.YdVideo;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.reward.UniAdCustomRewardLoader;

public class CustomFLRewardAd extends UniAdCustomRewardLoader {

    /**
     * Set by onVideoReward and read by onVideoCompleted; cleared on each load so a reward for an
     * earlier ad does not count for the next one.
     */
    private boolean hasReward;
    /**
     * Null until load passes the slot id check, and null again after destroy; every method that
     * uses it checks for null first.
     */
    YdVideo ydVideo;

    @Override
    public void load(Activity act, UniAdSlot slot) {
        String posId = slot.getSlotId();
        // An empty slot id fails the load before any SDK object is built, so ydVideo and hasReward
        // keep their earlier values.
        if (TextUtils.isEmpty(posId)) {
            onLoadFail(330002, "posId无效");
            return;
        }
        hasReward = false;

        YdVideo.Builder rewardVideoAdBuilder = new YdVideo.Builder(act);

        String userId = slot.getUserId();
        String extra = slot.getExtra();
        if (!TextUtils.isEmpty(userId)) {
            rewardVideoAdBuilder.setUserId(userId);
        }
        if (!TextUtils.isEmpty(extra)) {
            rewardVideoAdBuilder.setCustomData(extra);
        }

        // Registers a check listener that ignores the ads it is given.
        rewardVideoAdBuilder.setAdViewVideoCheckListener(ads -> { });

        // The cast lets the chain go on to setVideoListener on the builder that setKey returns.
        ydVideo = ((YdVideo.Builder) rewardVideoAdBuilder.setKey(posId))
                .setVideoListener(new AdViewVideoListener() {
                    @Override
                    public void onAdShow() {
                        CustomFLRewardAd.this.onAdShow();
                    }

                    @Override
                    public void onAdClose() {
                        CustomFLRewardAd.this.onAdClosed();
                    }

                    @Override
                    public void onVideoPrepared() {
                        // bid type 1: report the SDK's eCPM as the bid price
                        if (getBidType() == 1) {
                            // The price is set before onLoadSuccess, so it is already in place
                            // when success is signalled.
                            setBidPrice(ydVideo.getECPM());
                        }
                        onLoadSuccess();// 拉取广告成功
                    }

                    @Override
                    public void onSkipVideo() {
                        onAdSkip();

                    }

                    @Override
                    public void onAdClick(String s) {
                        onAdClicked();
                    }

                    @Override
                    public void onAdFailed(YdError ydError) {
                        onLoadFail(ydError.getCode(), ydError.getMsg());
                    }

                    @Override
                    public void onVideoCompleted() {
                        // Play end is reported only if onVideoReward fired since this load began;
                        // a video that finishes without a reward raises no play-end event.
                        if (hasReward) {
                            CustomFLRewardAd.this.onAdPlayEnd();
                        }
                    }

                    @Override
                    public void onVideoReward(double v) {
                        hasReward = true;
                        onReward();
                    }
                })
                .build();

        // The outcome of this request comes back through onVideoPrepared or onAdFailed in the
        // listener above.
        ydVideo.requestRewardVideo();
    }


    @Override
    public boolean isReady() {
        // True only after a load has built the video and the SDK reports it ready.
        return ydVideo != null && ydVideo.isReady();
    }


    @Override
    public void destroy() {
        if (ydVideo != null) {
            ydVideo.destroy();
            ydVideo = null;
        }
    }


    @Override
    public void show(Activity activity) {
        if (ydVideo != null) {
            ydVideo.show(activity);
        }
    }

    @Override
    public void onBidSuccess(int winPrice, int secondPrice) {
        if (ydVideo != null) {
            ydVideo.biddingResultUpload(true, winPrice, secondPrice);
        }
    }

    @Override
    public void onBidFail(int winPrice, int biddingReason) {
        if (ydVideo != null) {
            // A lost bid sends 0 as the second price, and biddingReason is not passed on.
            ydVideo.biddingResultUpload(false, winPrice, 0);
        }
    }
}
