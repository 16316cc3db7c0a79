/*
 * Checks the slot and activity on the caller's thread. Then, on a pool thread, it builds the
 * request, adding the user id and extra when given, creates a fresh SAAllianceAd and asks it for a
 * reward video. The load listener keeps the ad, prices it for bid type 1 and reports success. show
 * maps the SDK's click, show, close, reward, completion and skip events onto the host before
 * playing. destroy clears the ad on the main thread, and the bid hooks tell the host, then the
 * SDK.
 */
package io.dcloud.sdk.poly.adapter.custom.yt;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.reward.SARewardVideoAd;
import com.alliance.ssp.ad.api.reward.SARewardVideoAdInteractionListener;
import com.alliance.ssp.ad.api.reward.SARewardVideoAdLoadListener;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.reward.UniAdCustomRewardLoader;
import io.dcloud.sdk.poly.adapter.custom.yt.utils.ThreadUtils;

/**
 * Loads one reward video for a slot on a pool thread and shows it on the activity.
 */
public class CustomYTRewardAd extends UniAdCustomRewardLoader {
    private static final String TAG = "CustomYTRewardAd";
    private SAAllianceAd saAllianceAd;
    /**
     * Written only by the load listener and cleared by destroy; show and isReady both hinge on it
     * being non-null.
     */
    private SARewardVideoAd saRewardVideoAd;

    @Override
    public void load(final Activity activity, final UniAdSlot uniAdSlot) {
        // Bad input fails here synchronously, before any pool work starts.
        if (!CustomYTLoadSupport.checked(this, activity, uniAdSlot)) {
            return;
        }
        ThreadUtils.runOnThreadPool(() -> {
            SAAllianceAdParams params = new SAAllianceAdParams();
            //设置广告位id
            params.setPosId(uniAdSlot.getSlotId());
            // Each value is handed on only when it is not empty.
            if (!TextUtils.isEmpty(uniAdSlot.getUserId())) {
                params.setUserId(uniAdSlot.getUserId());
            }
            if (!TextUtils.isEmpty(uniAdSlot.getExtra())) {
                params.setExtra(uniAdSlot.getExtra());
            }
            saAllianceAd = CustomYTLoadSupport.create(this, activity);
            // create has already reported its failure, so nothing more is sent.
            if (null == saAllianceAd) {
                return;
            }
            saAllianceAd.loadSARewardVideoAd(params, null, new SARewardVideoAdLoadListener() {
                @Override
                public void onRewardVideoAdLoad(SARewardVideoAd ad) {
                    saRewardVideoAd = ad;
                    // For bid type 1, an eCPM of "100" becomes price 100 before onLoadSuccess
                    // fires.
                    CustomYTLoadSupport.setBidPrice(CustomYTRewardAd.this, TAG, ad.getECPM());
                    CustomYTRewardAd.super.onLoadSuccess();
                }

                @Override
                public void onError(int code, String msg) {
                    CustomYTLoadSupport.onError(CustomYTRewardAd.this, TAG, code, msg);
                }
            });
        });
    }

    @Override
    public void show(Activity activity) {
        // Before a successful load, or after destroy has run, show only logs and the host receives
        // no callback.
        if (null == saRewardVideoAd) {
            Log.e(TAG, "saRewardVideoAd is null");
            return;
        }
        saRewardVideoAd.setRewardVideoAdInteractionListener(new SARewardVideoAdInteractionListener() {
            @Override
            public void onAdClick() {
                CustomYTRewardAd.super.onAdClicked();
            }

            @Override
            public void onAdShow() {
                CustomYTRewardAd.super.onAdShow();
            }

            @Override
            public void onAdClose() {
                CustomYTRewardAd.super.onAdClosed();
            }

            @Override
            public void onReward() {
                CustomYTRewardAd.super.onReward();
            }

            // A finished video is reported as play end, separately from the reward.
            @Override
            public void onVideoComplete() {
                CustomYTRewardAd.super.onAdPlayEnd();
            }

            @Override
            public void onSkippedVideo() {
                CustomYTRewardAd.super.onAdSkip();
            }
        });
        saRewardVideoAd.show(activity);
    }

    @Override
    public boolean isReady() {
        return null != saRewardVideoAd;
    }

    @Override
    public void destroy() {
        // Posted to the main thread, so the ad stays set and isReady stays true until the looper
        // runs the task.
        ThreadUtils.runOnUIThread(() -> {
            if (saRewardVideoAd != null) {
                saRewardVideoAd.destroy();
                saRewardVideoAd = null;
            }
        });
    }

    @Override
    public void onBidSuccess(int winPrice, int secondPrice) {
        // The host hears of the win first. The SDK then gets the second price, or nothing if no
        // SAAllianceAd was made.
        super.onBidSuccess(winPrice, secondPrice);
        CustomYTLoadSupport.notifyBiddingWin(saAllianceAd, secondPrice);
    }

    @Override
    public void onBidFail(int winPrice, int biddingReason) {
        super.onBidFail(winPrice, biddingReason);
        CustomYTLoadSupport.notifyBiddingLose(saAllianceAd, winPrice, biddingReason);
    }
}
