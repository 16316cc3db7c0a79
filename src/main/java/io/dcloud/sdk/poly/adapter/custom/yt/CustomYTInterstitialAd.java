/*
 * Checks the slot and activity on the caller's thread, then on a pool thread creates a fresh
 * SAAllianceAd and asks it for an interstitial. The load listener stores the ad, sets the bid
 * price for bid type 1 and reports success. show routes the SDK's click, show and close events to
 * the host before it displays the ad. isReady follows the stored ad and destroy clears it on the
 * main thread. The two bid hooks tell the host first and then the SDK, through the kept
 * SAAllianceAd.
 */
package io.dcloud.sdk.poly.adapter.custom.yt;

import android.app.Activity;
import android.util.Log;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAd;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdInteractionListener;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdLoadListener;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.interstitial.UniAdCustomInterstitialLoader;
import io.dcloud.sdk.poly.adapter.custom.yt.utils.ThreadUtils;

/**
 * Loads one interstitial ad for a slot on a pool thread and shows it on the activity.
 */
public class CustomYTInterstitialAd extends UniAdCustomInterstitialLoader {
    private static final String TAG = "CustomYTInterstitialAd";
    /**
     * Kept after load only for the bid notices. It is null before load or when creation failed,
     * and then no notice is sent.
     */
    private SAAllianceAd saAllianceAd;
    private SAInterstitialAd saInterstitialAd;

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
            // create has already reported 36222433 on null, so this return adds no second
            // callback.
            saAllianceAd = CustomYTLoadSupport.create(this, activity);
            if (null == saAllianceAd) {
                return;
            }
            saAllianceAd.loadSAInterstitialAd(params, null, new SAInterstitialAdLoadListener() {
                @Override
                public void onInterstitialAdLoad(SAInterstitialAd ad) {
                    saInterstitialAd = ad;
                    // The price goes in before onLoadSuccess, so the host already has it when it
                    // learns of the load.
                    CustomYTLoadSupport.setBidPrice(CustomYTInterstitialAd.this, TAG, ad.getECPM());
                    CustomYTInterstitialAd.super.onLoadSuccess();
                }

                @Override
                public void onError(int code, String msg) {
                    CustomYTLoadSupport.onError(CustomYTInterstitialAd.this, TAG, code, msg);
                }
            });
        });
    }

    @Override
    public void show(Activity activity) {
        if (null == saInterstitialAd) {
            Log.e(TAG, "saInterstitialAd is null");
            return;
        }
        // The listener is attached before show, so events raised while the ad is showing reach the
        // host.
        saInterstitialAd.setInterstitialAdInteractionListener(new SAInterstitialAdInteractionListener() {
            @Override
            public void onAdClick() {
                CustomYTInterstitialAd.super.onAdClicked();
            }

            @Override
            public void onAdShow() {
                CustomYTInterstitialAd.super.onAdShow();
            }

            @Override
            public void onAdClose() {
                CustomYTInterstitialAd.super.onAdClosed();
            }
        });
        saInterstitialAd.show(activity);
    }

    @Override
    public boolean isReady() {
        return null != saInterstitialAd;
    }

    @Override
    public void destroy() {
        // Runs later on the main thread, so isReady can still be true right after destroy returns.
        ThreadUtils.runOnUIThread(() -> {
            if (saInterstitialAd != null) {
                saInterstitialAd.destroy();
                saInterstitialAd = null;
            }
        });
    }

    @Override
    public void onBidSuccess(int winPrice, int secondPrice) {
        super.onBidSuccess(winPrice, secondPrice);
        CustomYTLoadSupport.notifyBiddingWin(saAllianceAd, secondPrice);
    }

    @Override
    public void onBidFail(int winPrice, int biddingReason) {
        super.onBidFail(winPrice, biddingReason);
        CustomYTLoadSupport.notifyBiddingLose(saAllianceAd, winPrice, biddingReason);
    }
}
