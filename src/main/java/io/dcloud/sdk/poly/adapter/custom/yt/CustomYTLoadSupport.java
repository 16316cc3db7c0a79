/*
 * Holds the steps the YT loaders share, all of them static. checked runs on the caller's thread
 * before the pool hop; create and the listeners' setBidPrice and onError run after it. The two
 * notify methods serve the loaders' bid hooks.
 */
package io.dcloud.sdk.poly.adapter.custom.yt;

import android.app.Activity;
import android.util.Log;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.event.AdnTypeEnum;
import com.alliance.ssp.ad.event.CurrencyEnum;
import com.alliance.ssp.ad.event.LoseReasonEnum;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

import java.util.HashMap;

/**
 * What the splash, reward and interstitial loaders share, done as CustomYTNativeAdLoader and CustomYTNativeAd do it.
 */
final class CustomYTLoadSupport {

    private CustomYTLoadSupport() {
    }

    /**
     * On the caller's thread: 36222431 means a bad slot id, 36222432 a missing activity. False once reported.
     */
    static boolean checked(UniAdCustomBaseLoader loader, Activity activity, UniAdSlot uniAdSlot) {
        // A null slot, a null id and an empty id all end in 36222431. The slot is checked first,
        // so a bad slot together with a null activity reports only that code.
        if (uniAdSlot == null || uniAdSlot.getSlotId() == null || uniAdSlot.getSlotId().isEmpty()) {
            loader.onLoadFail(36222431, "posId无效");
            return false;
        }
        if (activity == null) {
            loader.onLoadFail(36222432, "activity为空");
            return false;
        }
        return true;
    }

    /**
     * One SAAllianceAd per load; null, after reporting 36222433, when the SDK can't create it.
     */
    static SAAllianceAd create(UniAdCustomBaseLoader loader, Activity activity) {
        // The manager is asked on every call, so each load gets its own SAAllianceAd bound to that
        // activity.
        SAAllianceAd saAllianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(activity);
        //创建失败时对象为空
        if (null == saAllianceAd) {
            loader.onLoadFail(36222433, "创建SAAllianceAd失败");
        }
        return saAllianceAd;
    }

    /**
     * Bid type 1 only; an eCPM that isn't an integer, such as "12.5", is logged and no price is set.
     */
    static void setBidPrice(UniAdCustomBaseLoader loader, String tag, String ecpm) {
        // Any other bid type skips parsing and leaves the price unset.
        if (loader.getBidType() == 1) {
            try {
                //ecpm 非整数时会抛异常，此处进行异常捕获
                loader.setBidPrice(Integer.parseInt(ecpm));
            } catch (Exception e) {
                // A failure stops only the price; the caller still reports load success
                // afterwards.
                Log.e(tag, "价格设置失败：ecpm = " + ecpm);
            }
        }
    }

    /**
     * SDK error codes pass through unchanged.
     */
    static void onError(UniAdCustomBaseLoader loader, String tag, int code, String msg) {
        Log.e(tag, "onAdError, error code = " + code + ", error msg = " + msg);
        loader.onLoadFail(code, msg);
    }

    static void notifyBiddingWin(SAAllianceAd saAllianceAd, int secondPrice) {
        // Null when creation failed; in that case the SDK hears nothing of the win.
        if (null != saAllianceAd) {
            //竞胜时上报第二高价
            saAllianceAd.notifyBiddingWin(secondPrice, CurrencyEnum.CNY, AdnTypeEnum.OTHER, null);
        }
    }

    /**
     * The host's reason goes only in extra; the enum reason sent is always OTHER.
     */
    static void notifyBiddingLose(SAAllianceAd saAllianceAd, int winPrice, int biddingReason) {
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("biddingReason", biddingReason);
        if (null != saAllianceAd) {
            // Sent only when an ad exists; the winner's price goes in as it is, in CNY.
            saAllianceAd.notifyBiddingLose(winPrice, CurrencyEnum.CNY, AdnTypeEnum.OTHER, LoseReasonEnum.OTHER, extra);
        }
    }
}
