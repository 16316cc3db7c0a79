/*
 * Loads native feed ads. load checks the slot and the activity, then on a pool thread builds
 * request params, creates an SAAllianceAd and asks it for express feed ads. Each returned ad is
 * wrapped in a CustomYTNativeAd that shares that SAAllianceAd for bid reporting. In bidding mode
 * the ad's eCPM is also set as the bid price. The whole list is then passed to onLoadSuccess.
 * Every failure calls onLoadFail, with either its own code or the SDK's code.
 */
package io.dcloud.sdk.poly.adapter.custom.yt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdLoadListener;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAdLoader;
import io.dcloud.sdk.poly.adapter.custom.yt.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomYTNativeAdLoader extends UniAdCustomNativeAdLoader {
    private static final String TAG = "CustomYTNativeAdLoader";
    private SAAllianceAd saAllianceAd;

    @Override
    public void load(final Activity activity, final UniAdSlot uniAdSlot) {
        // The slot is checked before the activity. Each failure has its own code and returns
        // before any thread work starts.
        if (uniAdSlot == null || uniAdSlot.getSlotId() == null || uniAdSlot.getSlotId().isEmpty()) {
            super.onLoadFail(36222431, "posId无效");
            return;
        }
        if (activity == null) {
            super.onLoadFail(36222432, "activity为空");
            return;
        }
        // load returns before the request completes; the result or failure arrives later through
        // the base-class callbacks.
        ThreadUtils.runOnThreadPool(() -> {
            SAAllianceAdParams params = new SAAllianceAdParams();
            //设置广告位id
            params.setPosId(uniAdSlot.getSlotId());
            //对于模板广告，需要传入希望的宽高
            params.setExpressViewAcceptedWidth(px2dp(activity, uniAdSlot.getWidth()));
            // Only the width comes from the slot; the height is always passed as 0.
            params.setExpressViewAcceptedHeight(0);
            // The field is overwritten on every load call, and the wrappers built in the callback
            // read it then.
            saAllianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(activity);

            //创建失败时对象为空
            if (null == saAllianceAd) {
                // Inside this lambda, super still refers to the loader's base class. The anonymous
                // listener below has to write CustomYTNativeAdLoader.super to do the same.
                super.onLoadFail(36222433, "创建SAAllianceAd失败");
                return;
            }
            saAllianceAd.loadSAExpressFeedAd(params, null, new SAExpressFeedAdLoadListener() {
                @Override
                public void onExpressFeedAdLoad(List<SAExpressFeedAd> list) {
                    // A null or empty result counts as a load failure, not as a success with zero
                    // ads.
                    if (list == null || list.isEmpty()) {
                        CustomYTNativeAdLoader.super.onLoadFail(36222434, "加载失败，广告为空");
                        return;
                    }
                    List<UniAdCustomNativeAd> customYTNativeAdList = new ArrayList<>();
                    //遍历模板广告列表
                    for (SAExpressFeedAd saExpressFeedAd : list) {
                        //包装成自定义的模板广告对象
                        CustomYTNativeAd customYTNativeAd = new CustomYTNativeAd(activity, saExpressFeedAd, saAllianceAd);
                        // The eCPM is parsed only when getBidType() returns 1. A value such as
                        // "12.5", or a null one, makes parseInt throw. That is logged, no price is
                        // set for that ad, and the ad is still added. setBidPrice is called on the
                        // loader once per ad, not on each wrapper.
                        if (getBidType() == 1) {
                            try {
                                //ecpm 非整数时会抛异常，此处进行异常捕获
                                CustomYTNativeAdLoader.super.setBidPrice(Integer.parseInt(saExpressFeedAd.getECPM()));
                            } catch (Exception e) {
                                Log.e(TAG, "价格设置失败：ecpm = " + saExpressFeedAd.getECPM());
                            }
                        }
                        customYTNativeAdList.add(customYTNativeAd);
                    }
                    //返回成功，同时返回包装后的广告列表
                    CustomYTNativeAdLoader.super.onLoadSuccess(customYTNativeAdList);
                }

                @Override
                public void onResourceLoad() {
                }

                @Override
                public void onError(int code, String msg) {
                    // The SDK's code and message are passed on unchanged, so callers can see codes
                    // other than this loader's own.
                    Log.e(TAG, "onAdError, error code = " + code + ", error msg = " + msg);
                    CustomYTNativeAdLoader.super.onLoadFail(code, msg);
                }
            });
        });
    }
    /**
     * 像素转换为dp
     */
    public static int px2dp(Context context, float pxValue) {
        // Rounds to the nearest dp for positive input: 100 px at density 2.75 gives 36.36 + 0.5 =
        // 36.86, which becomes 36.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
