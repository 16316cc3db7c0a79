/*
 * Wraps one express feed ad from the SDK as a native ad for the framework. render attaches an
 * interaction listener and starts SDK rendering. The listener forwards click, show, close and
 * render results to the base-class callbacks. On success it stores the rendered view, which is
 * what getNativeAd returns, so getNativeAd gives null until rendering succeeds. The SAAllianceAd
 * passed in by the loader is used only to report bidding outcomes. destroy releases the feed ad on
 * the UI thread.
 */
package io.dcloud.sdk.poly.adapter.custom.yt;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdInteractionListener;
import com.alliance.ssp.ad.event.AdnTypeEnum;
import com.alliance.ssp.ad.event.CurrencyEnum;
import com.alliance.ssp.ad.event.LoseReasonEnum;

import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;
import io.dcloud.sdk.poly.adapter.custom.yt.utils.ThreadUtils;

import java.util.HashMap;

public class CustomYTNativeAd extends UniAdCustomNativeAd {
    private static final String TAG = "CustomYTNativeAd";
    private Activity activity;
    private SAExpressFeedAd saExpressFeedAd;
    private SAAllianceAd saAllianceAd;
    /**
     * Set only in onRenderSuccess and never cleared by this class; it is null before the first
     * successful render.
     */
    public View expressView;

    public CustomYTNativeAd(Activity activity, SAExpressFeedAd saExpressFeedAd, SAAllianceAd saAllianceAd) {
        this.activity = activity;
        this.saExpressFeedAd = saExpressFeedAd;
        //用于上报竞价结果
        this.saAllianceAd = saAllianceAd;
    }

    @Override
    public void render() {
        // Once destroy has nulled saExpressFeedAd, render only logs and returns. It calls no
        // onRenderFail, so the framework gets no render callback at all.
        if (null == saExpressFeedAd) {
            //广告对象为空，无法渲染
            Log.e(TAG, "saExpressFeedAd is null");
            return;
        }
        saExpressFeedAd.setExpressFeedAdInteractionListener(new SAExpressFeedAdInteractionListener() {
            @Override
            public void onAdClick() {
                //广告点击事件
                CustomYTNativeAd.super.onAdClicked();
            }

            @Override
            public void onAdShow() {
                //广告展示
                CustomYTNativeAd.super.onAdShow();
            }

            @Override
            public void onAdClose() {
                //广告关闭
                String closeReason = "用户不感兴趣";
                CustomYTNativeAd.super.onAdClosed(closeReason);
                // After the close is reported, the view is detached from whatever parent the host
                // added it to. The getParent check skips a view that was never attached. The cast
                // assumes that parent is a ViewGroup.
                if (null != expressView && expressView.getParent() != null) {
                    ViewGroup parent = (ViewGroup) expressView.getParent();
                    parent.removeView(expressView);
                }
            }

            @Override
            public void onRenderFail(int code, String msg) {
                //广告渲染失败
                Log.e(TAG, "广告渲染失败，code = " + code + ", msg = " + msg);
                CustomYTNativeAd.super.onRenderFail(code, msg);
            }

            @Override
            public void onRenderSuccess(View view) {
                //广告渲染完成，保存渲染视图
                expressView = view;
                CustomYTNativeAd.super.onRenderSuccess();
            }
        });
        //开始渲染
        saExpressFeedAd.render();
    }

    @Override
    public View getNativeAd() {
        return expressView;
    }

    @Override
    public void destroy() {
        // Teardown runs on the UI thread. The null check plus the nulling make a second destroy
        // call do nothing.
        ThreadUtils.runOnUIThread(() -> {
            if (saExpressFeedAd != null) {
                saExpressFeedAd.destroy();
                saExpressFeedAd = null;
            }
        });
    }

    @Override
    public void onBidSuccess(int winPrice, int secondPrice) {
        // The base class is told first. The SDK is then given secondPrice, not winPrice, as the
        // winning price, in CNY with AdnTypeEnum.OTHER and no extra data.
        super.onBidSuccess(winPrice, secondPrice);
        if (null != saAllianceAd) {
            //竞胜时上报第二高价
            saAllianceAd.notifyBiddingWin(secondPrice, CurrencyEnum.CNY, AdnTypeEnum.OTHER, null);
        }
    }

    @Override
    public void onBidFail(int winPrice, int biddingReason) {
        // The lose reason sent to the SDK is always LoseReasonEnum.OTHER. The framework's reason
        // travels only in extra: for example, biddingReason 2 is sent as {"biddingReason": 2}. The
        // map is built even when saAllianceAd is null.
        super.onBidFail(winPrice, biddingReason);
        //竞败时上报sdk内部如下数据
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("biddingReason", biddingReason);
        if (null != saAllianceAd) {
            saAllianceAd.notifyBiddingLose(winPrice, CurrencyEnum.CNY, AdnTypeEnum.OTHER, LoseReasonEnum.OTHER, extra);
        }
    }
}
