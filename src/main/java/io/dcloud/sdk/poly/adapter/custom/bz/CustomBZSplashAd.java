/*
 * Adapts a third-party splash ad SDK to the platform's custom splash loader. load checks the
 * activity and slot, then posts work through ThreadUtils that builds the SDK ad with a listener.
 * That listener forwards show, click, load, failure and close events to the platform callbacks.
 * show puts the ad in a container and adds a window-focus listener, and while the window lacks
 * focus a close from the SDK is held in a flag and sent when focus returns. Bid results go back to
 * the SDK as win or loss notifications, which do nothing until load has created the ad. destroy
 * cancels the ad and detaches the focus listener.
 */
package io.dcloud.sdk.poly.adapter.custom.bz;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.beizi.fusion.AdListener;
import com.beizi.fusion.SplashAd;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.splash.UniAdCustomSplashLoader;
import io.dcloud.sdk.poly.adapter.custom.bz.util.ThreadUtils;
import io.dcloud.sdk.poly.adapter.custom.bz.util.UIUtil;

import java.util.HashMap;

public class CustomBZSplashAd extends UniAdCustomSplashLoader {

    private SplashAd mSplashAd;
    /**
     * True while the window lacks focus; only the focus listener added in show changes it, so it
     * stays false until show has run.
     */
    private boolean isOnPause;
    /**
     * Set when the network reports a close while paused; the focus listener sends the close later.
     */
    private boolean isCallBackOnAdClose;
    /** The container shown in and its focus listener, removed once the close is sent or at destroy. */
    private ViewGroup mSplashContainer;
    private ViewTreeObserver.OnWindowFocusChangeListener mFocusListener;

    @Override
    public void load(final Activity context, final UniAdSlot slot) {
        // Cleared on each load so a close held back during an earlier ad is not sent for this one.
        isCallBackOnAdClose = false;
        if (context == null) {
            onLoadFail(200001, "context is null");
            return;
        }

        final String slotId;
        if (slot == null) {
            onLoadFail(200002, "slotId is null");
            return;
        }

        slotId = slot.getSlotId();
        if (TextUtils.isEmpty(slotId)) {
            onLoadFail(200002, "slotId is null");
            return;
        }


        // mSplashAd is assigned only when this posted runnable runs, so isReady and show see null
        // until then.
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {  // 创建开屏广告实例
                mSplashAd = new SplashAd(context, null, slotId, new AdListener() {
                    @Override
                    public void onAdShown() {//广告展示成功
                        onAdShow();
                    }

                    @Override
                    public void onAdClicked() {//广告被点击
                        CustomBZSplashAd.this.onAdClicked();
                    }

                    @Override
                    public void onAdTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onAdClosed() {//广告被关闭或跳过
                        // With focus, the listener is detached first so it cannot send a second
                        // close, then the close is forwarded; without focus only the flag is set
                        // and the focus listener sends it later.
                        if (!isOnPause) {
                            removeFocusListener();
                            CustomBZSplashAd.this.onAdClosed();
                        } else {
                            isCallBackOnAdClose = true;
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errCode) { //广告加载失败
                        onLoadFail(errCode, String.valueOf(errCode));
                    }

                    @Override
                    public void onAdLoaded() { // 广告加载成功
                        // The listener is passed to the constructor before mSplashAd is assigned,
                        // so the null check covers a callback that arrives that early; the price
                        // is read only for bid type 1.
                        if (getBidType() == 1 && null != mSplashAd) {
                            setBidPrice(mSplashAd.getECPM());
                        }
                        onLoadSuccess();
                    }
                }, 5000); // 设置开屏最大的拉取时长

                int width = slot.getWidth();
                int height = slot.getHeight();

                // A width or height of zero or less falls back to the screen size in pixels; both
                // values are then converted to dp before the request.
                if (width <= 0) {
                    width = UIUtil.getScreenWidthInPx(context);
                }

                if (height <= 0) {
                    height = UIUtil.getScreenHeightInPx(context);
                }
                width = UIUtil.px2dip(context, width);
                height = UIUtil.px2dip(context, height);
                mSplashAd.loadAd(width, height); // 设置开屏广告的宽和高，用来请求广告
            }
        });

    }

    @Override
    public void onBidSuccess(int winPrice, int secondPrice) {
        super.onBidSuccess(winPrice, secondPrice);
        sendWinNotificationWithInfo(winPrice, secondPrice);
    }

    @Override
    public void onBidFail(int winPrice, int lossReason) {
        super.onBidFail(winPrice, lossReason);
        sendLossNotificationWithInfo(winPrice, lossReason);
    }

    private void sendWinNotificationWithInfo(int winPrice, int
            highestLossPrice) {
        try {
            if (mSplashAd == null) return;
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("winPrice", String.valueOf(winPrice));
            params.put("highestLossPrice", String.valueOf(highestLossPrice));
            // Both notifications send the same fixed adnId value.
            params.put("adnId", "9999");
            mSplashAd.sendWinNotificationWithInfo(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void sendLossNotificationWithInfo(int winPrice, int
            lossReason) {
        try {
            if (mSplashAd == null) return;
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("winPrice", String.valueOf(winPrice));
            params.put("adnId", "9999");
            // map the platform's loss reason onto the ad network's codes
            if (lossReason == 1) {
                params.put("lossReason", "2");
            } else if (lossReason == 2) {
                params.put("lossReason", "1");
            } else {
                params.put("lossReason", "999");
            }
            mSplashAd.sendLossNotificationWithInfo(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void destroy() {
        try {
            if (mSplashAd != null) {
                // The ad is cancelled before the field is cleared, and the focus listener is
                // removed so a held-back close is not delivered after destroy.
                mSplashAd.cancel(null);
            }
            mSplashAd = null;
            removeFocusListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void show(final ViewGroup splashContainer) {
        if (splashContainer == null) {
            // Show failures are reported through the load-failure callback with their own codes,
            // 200003 and 200004.
            onLoadFail(200003, "param is null, show fail");
            return;
        }
        if (mSplashAd == null) {
            onLoadFail(200004, "ad is null, show fail");
            return;
        }

        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mSplashAd != null) {
                        mSplashAd.show(splashContainer);
                        // defer the close callback while the window has lost focus
                        mSplashContainer = splashContainer;
                        // The listener is kept in mFocusListener so removeFocusListener can detach
                        // this same instance from the container's observer.
                        splashContainer.getViewTreeObserver().addOnWindowFocusChangeListener(mFocusListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
                            @Override
                            public void onWindowFocusChanged(boolean hasFocus) {
                                try {
                                    if (hasFocus) {
                                        // A close is sent here only if the SDK reported one while
                                        // focus was lost; isOnPause is then cleared so later
                                        // closes go straight through.
                                        if (isOnPause && isCallBackOnAdClose) {
                                            removeFocusListener();
                                            onAdClosed();
                                        }
                                        isOnPause = false;
                                    } else {
                                        isOnPause = true;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });


    }

    @Override
    public boolean isReady() {
        // True once the ad object exists, which happens before the SDK reports a successful load.
        return mSplashAd != null;
    }

    private void removeFocusListener() {
        // The null check lets this run safely more than once, since it is called from both close
        // paths and from destroy.
        if (mSplashContainer != null) {
            mSplashContainer.getViewTreeObserver().removeOnWindowFocusChangeListener(mFocusListener);
            mSplashContainer = null;
        }
    }
}
