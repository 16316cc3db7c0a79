/*
 * Checks the slot and activity on the caller's thread, then on a pool thread creates a fresh
 * SAAllianceAd and loads a splash for the slot id alone. The load listener keeps the ad, prices it
 * for bid type 1 and reports success. show routes the SDK's click, show and close events to the
 * host, then hands the SDK the host's container. destroy clears the ad on the main thread, and the
 * bid hooks tell the host, then the SDK.
 */
package io.dcloud.sdk.poly.adapter.custom.yt;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.splash.SASplashAd;
import com.alliance.ssp.ad.api.splash.SASplashAdInteractionListener;
import com.alliance.ssp.ad.api.splash.SASplashAdLoadListener;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.splash.UniAdCustomSplashLoader;
import io.dcloud.sdk.poly.adapter.custom.yt.utils.ThreadUtils;

/**
 * Loads one splash ad for a slot on a pool thread and shows it in the host's container.
 */
public class CustomYTSplashAd extends UniAdCustomSplashLoader {
    private static final String TAG = "CustomYTSplashAd";
    /**
     * Kept for the bid notices. It stays null when creation fails, and then bid results reach only
     * the host.
     */
    private SAAllianceAd saAllianceAd;
    private SASplashAd saSplashAd;

    @Override
    public void load(final Activity activity, final UniAdSlot uniAdSlot) {
        if (!CustomYTLoadSupport.checked(this, activity, uniAdSlot)) {
            return;
        }
        ThreadUtils.runOnThreadPool(() -> {
            SAAllianceAdParams params = new SAAllianceAdParams();
            //设置广告位id
            params.setPosId(uniAdSlot.getSlotId());
            // Made on the pool thread, off the main thread. A null here means the failure has
            // already been reported.
            saAllianceAd = CustomYTLoadSupport.create(this, activity);
            if (null == saAllianceAd) {
                return;
            }
            saAllianceAd.loadSASplashAd(params, null, new SASplashAdLoadListener() {
                @Override
                public void onSplashAdLoad(SASplashAd ad) {
                    saSplashAd = ad;
                    CustomYTLoadSupport.setBidPrice(CustomYTSplashAd.this, TAG, ad.getECPM());
                    CustomYTSplashAd.super.onLoadSuccess();
                }

                @Override
                public void onError(int code, String msg) {
                    CustomYTLoadSupport.onError(CustomYTSplashAd.this, TAG, code, msg);
                }
            });
        });
    }

    @Override
    public void show(ViewGroup container) {
        // With no loaded ad, show only logs and leaves the container untouched.
        if (null == saSplashAd) {
            Log.e(TAG, "saSplashAd is null");
            return;
        }
        saSplashAd.setSplashAdInteractionListener(new SASplashAdInteractionListener() {
            @Override
            public void onAdClick() {
                CustomYTSplashAd.super.onAdClicked();
            }

            @Override
            public void onAdShow() {
                CustomYTSplashAd.super.onAdShow();
            }

            @Override
            public void onAdClose() {
                CustomYTSplashAd.super.onAdClosed();
            }
        });
        // The SDK draws into the container the host passes; the adapter adds no view of its own.
        saSplashAd.show(container);
    }

    @Override
    public boolean isReady() {
        return null != saSplashAd;
    }

    @Override
    public void destroy() {
        // Deferred to the main looper, so isReady turns false only after that task runs.
        ThreadUtils.runOnUIThread(() -> {
            if (saSplashAd != null) {
                saSplashAd.destroy();
                saSplashAd = null;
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
