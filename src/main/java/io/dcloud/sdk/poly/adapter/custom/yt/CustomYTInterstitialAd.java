package io.dcloud.sdk.poly.adapter.custom.yt;

import android.app.Activity;
import android.util.Log;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAd;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdInteractionListener;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdLoadListener;
import com.alliance.ssp.ad.event.AdnTypeEnum;
import com.alliance.ssp.ad.event.CurrencyEnum;
import com.alliance.ssp.ad.event.LoseReasonEnum;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.interstitial.UniAdCustomInterstitialLoader;
import io.dcloud.sdk.poly.adapter.custom.yt.utils.ThreadUtils;

import java.util.HashMap;

/**
 * Loads one interstitial ad for a slot on a pool thread and shows it on the activity.
 */
public class CustomYTInterstitialAd extends UniAdCustomInterstitialLoader {
    private static final String TAG = "CustomYTInterstitialAd";
    private SAAllianceAd saAllianceAd;
    private SAInterstitialAd saInterstitialAd;

    @Override
    public void load(final Activity activity, final UniAdSlot uniAdSlot) {
        if (uniAdSlot == null || uniAdSlot.getSlotId() == null || uniAdSlot.getSlotId().isEmpty()) {
            super.onLoadFail(36222431, "posId无效");
            return;
        }
        if (activity == null) {
            super.onLoadFail(36222432, "activity为空");
            return;
        }
        ThreadUtils.runOnThreadPool(() -> {
            SAAllianceAdParams params = new SAAllianceAdParams();
            //设置广告位id
            params.setPosId(uniAdSlot.getSlotId());
            saAllianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(activity);
            //创建失败时对象为空
            if (null == saAllianceAd) {
                super.onLoadFail(36222433, "创建SAAllianceAd失败");
                return;
            }
            saAllianceAd.loadSAInterstitialAd(params, null, new SAInterstitialAdLoadListener() {
                @Override
                public void onInterstitialAdLoad(SAInterstitialAd ad) {
                    saInterstitialAd = ad;
                    if (getBidType() == 1) {
                        try {
                            //ecpm 非整数时会抛异常，此处进行异常捕获
                            CustomYTInterstitialAd.super.setBidPrice(Integer.parseInt(ad.getECPM()));
                        } catch (Exception e) {
                            Log.e(TAG, "价格设置失败：ecpm = " + ad.getECPM());
                        }
                    }
                    CustomYTInterstitialAd.super.onLoadSuccess();
                }

                @Override
                public void onError(int code, String msg) {
                    Log.e(TAG, "onAdError, error code = " + code + ", error msg = " + msg);
                    CustomYTInterstitialAd.super.onLoadFail(code, msg);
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
        if (null != saAllianceAd) {
            //竞胜时上报第二高价
            saAllianceAd.notifyBiddingWin(secondPrice, CurrencyEnum.CNY, AdnTypeEnum.OTHER, null);
        }
    }

    @Override
    public void onBidFail(int winPrice, int biddingReason) {
        super.onBidFail(winPrice, biddingReason);
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("biddingReason", biddingReason);
        if (null != saAllianceAd) {
            saAllianceAd.notifyBiddingLose(winPrice, CurrencyEnum.CNY, AdnTypeEnum.OTHER, LoseReasonEnum.OTHER, extra);
        }
    }
}
