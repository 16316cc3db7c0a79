package io.dcloud.sdk.poly.adapter.custom.yt;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.reward.SARewardVideoAd;
import com.alliance.ssp.ad.api.reward.SARewardVideoAdInteractionListener;
import com.alliance.ssp.ad.api.reward.SARewardVideoAdLoadListener;
import com.alliance.ssp.ad.event.AdnTypeEnum;
import com.alliance.ssp.ad.event.CurrencyEnum;
import com.alliance.ssp.ad.event.LoseReasonEnum;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.reward.UniAdCustomRewardLoader;
import io.dcloud.sdk.poly.adapter.custom.yt.utils.ThreadUtils;

import java.util.HashMap;

/**
 * Loads one reward video for a slot on a pool thread and shows it on the activity.
 */
public class CustomYTRewardAd extends UniAdCustomRewardLoader {
    private static final String TAG = "CustomYTRewardAd";
    private SAAllianceAd saAllianceAd;
    private SARewardVideoAd saRewardVideoAd;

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
            // Each value is handed on only when it is not empty.
            if (!TextUtils.isEmpty(uniAdSlot.getUserId())) {
                params.setUserId(uniAdSlot.getUserId());
            }
            if (!TextUtils.isEmpty(uniAdSlot.getExtra())) {
                params.setExtra(uniAdSlot.getExtra());
            }
            saAllianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(activity);
            //创建失败时对象为空
            if (null == saAllianceAd) {
                super.onLoadFail(36222433, "创建SAAllianceAd失败");
                return;
            }
            saAllianceAd.loadSARewardVideoAd(params, null, new SARewardVideoAdLoadListener() {
                @Override
                public void onRewardVideoAdLoad(SARewardVideoAd ad) {
                    saRewardVideoAd = ad;
                    if (getBidType() == 1) {
                        try {
                            //ecpm 非整数时会抛异常，此处进行异常捕获
                            CustomYTRewardAd.super.setBidPrice(Integer.parseInt(ad.getECPM()));
                        } catch (Exception e) {
                            Log.e(TAG, "价格设置失败：ecpm = " + ad.getECPM());
                        }
                    }
                    CustomYTRewardAd.super.onLoadSuccess();
                }

                @Override
                public void onError(int code, String msg) {
                    Log.e(TAG, "onAdError, error code = " + code + ", error msg = " + msg);
                    CustomYTRewardAd.super.onLoadFail(code, msg);
                }
            });
        });
    }

    @Override
    public void show(Activity activity) {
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
        ThreadUtils.runOnUIThread(() -> {
            if (saRewardVideoAd != null) {
                saRewardVideoAd.destroy();
                saRewardVideoAd = null;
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
