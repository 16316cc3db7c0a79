package io.dcloud.sdk.poly.adapter.custom.yt;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.splash.SASplashAd;
import com.alliance.ssp.ad.api.splash.SASplashAdInteractionListener;
import com.alliance.ssp.ad.api.splash.SASplashAdLoadListener;
import com.alliance.ssp.ad.event.AdnTypeEnum;
import com.alliance.ssp.ad.event.CurrencyEnum;
import com.alliance.ssp.ad.event.LoseReasonEnum;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.splash.UniAdCustomSplashLoader;
import io.dcloud.sdk.poly.adapter.custom.yt.utils.ThreadUtils;

import java.util.HashMap;

/**
 * Loads one splash ad for a slot on a pool thread and shows it in the host's container.
 */
public class CustomYTSplashAd extends UniAdCustomSplashLoader {
    private static final String TAG = "CustomYTSplashAd";
    private SAAllianceAd saAllianceAd;
    private SASplashAd saSplashAd;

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
            saAllianceAd.loadSASplashAd(params, null, new SASplashAdLoadListener() {
                @Override
                public void onSplashAdLoad(SASplashAd ad) {
                    saSplashAd = ad;
                    if (getBidType() == 1) {
                        try {
                            //ecpm 非整数时会抛异常，此处进行异常捕获
                            CustomYTSplashAd.super.setBidPrice(Integer.parseInt(ad.getECPM()));
                        } catch (Exception e) {
                            Log.e(TAG, "价格设置失败：ecpm = " + ad.getECPM());
                        }
                    }
                    CustomYTSplashAd.super.onLoadSuccess();
                }

                @Override
                public void onError(int code, String msg) {
                    Log.e(TAG, "onAdError, error code = " + code + ", error msg = " + msg);
                    CustomYTSplashAd.super.onLoadFail(code, msg);
                }
            });
        });
    }

    @Override
    public void show(ViewGroup container) {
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
        saSplashAd.show(container);
    }

    @Override
    public boolean isReady() {
        return null != saSplashAd;
    }

    @Override
    public void destroy() {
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
