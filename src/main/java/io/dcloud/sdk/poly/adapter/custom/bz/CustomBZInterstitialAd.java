/*
 * Loads and shows a BeiZis InterstitialAd for one slot, turning SDK callbacks into the loader's
 * load, show, click and close events. load validates its input, then builds and starts the SDK ad
 * inside a runnable passed to ThreadUtils. mInterstitialAd is assigned there, and show, isReady,
 * destroy and the bid notifications all read it, returning early or false while it is null. After
 * bidding, onBidSuccess and onBidFail report the outcome to the SDK through the two private
 * notification helpers.
 */
package io.dcloud.sdk.poly.adapter.custom.bz;

import android.app.Activity;
import android.text.TextUtils;

import com.beizi.fusion.InterstitialAd;
import com.beizi.fusion.InterstitialAdListener;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.interstitial.UniAdCustomInterstitialLoader;
import io.dcloud.sdk.poly.adapter.custom.bz.util.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 插屏广告
 */

public class CustomBZInterstitialAd extends UniAdCustomInterstitialLoader {

    /**
     * Null before the load runnable has run and again after destroy.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Sends winPrice and the runner-up price as highestLossPrice, both as decimal strings, e.g.
     * (120, 95) gives {winPrice=120, highestLossPrice=95, adnId=9999}; any exception is printed,
     * not thrown, so a failed notice never breaks the bid flow.
     */
    private void sendWinNotificationWithInfo(int winPrice, int highestLossPrice) {
        try {
            if (mInterstitialAd == null) {
                return;
            }
            Map<String, String> map = new HashMap<String, String>();
            map.put("winPrice", String.valueOf(winPrice));
            map.put("highestLossPrice", String.valueOf(highestLossPrice));
            map.put("adnId", "9999");
            mInterstitialAd.sendWinNotificationWithInfo(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendLossNotificationWithInfo(int winPrice, int lossReason) {
        try {
            if (mInterstitialAd == null) {
                return;
            }

            Map<String, String> map = new HashMap<String, String>();
            //竞胜方出价
            map.put("winPrice", String.valueOf(winPrice));
            // The incoming reason is remapped: 1 is sent as "2", 2 as "1", and every other value,
            // e.g. 0 or 3, as "999".
            if (lossReason == 1) {
                map.put("lossReason", "2");
            } else if (lossReason == 2) {
                map.put("lossReason", "1");
            } else {
                map.put("lossReason", "999");
            }
            map.put("adnId", "9999");

            mInterstitialAd.sendLossNotificationWithInfo(map);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show(Activity activity) {
        // These failures are reported through onLoadFail with the show-specific codes 200003 and
        // 200004.
        if (activity == null) {
            onLoadFail(200003, "param is null, show fail");
            return;
        }
        if (mInterstitialAd == null) {
            onLoadFail(200004, "ad is null, show fail");
            return;
        }

        // When the ad exists but has not finished loading, show does nothing and fires no
        // callback.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.showAd(activity);
        }

    }


    @Override
    public void load(Activity activity, UniAdSlot uniAdSlot) {

        if (activity == null) {
            onLoadFail(200001, "context is null");
            return;
        }

        if (uniAdSlot == null) {
            onLoadFail(200002, "slotId is null");
            return;
        }

        // Captured as final so the runnable below can read it.
        final String spaceId = uniAdSlot.getSlotId();
        if (TextUtils.isEmpty(spaceId)) {
            onLoadFail(200002, "slotId is null");
            return;
        }

        // SDK object creation and loadAd happen inside this runnable, so the field stays null for
        // other callers until it has run.
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                mInterstitialAd = new InterstitialAd(activity, spaceId, new InterstitialAdListener() {
                    @Override
                    public void onAdFailed(int errorCode) {
                        onLoadFail(errorCode, String.valueOf(errorCode));
                    }

                    @Override
                    public void onAdLoaded() {
                        // With bid type 1, the SDK's eCPM is set as the bid price before
                        // onLoadSuccess, so the price is in place when success is reported; the
                        // null check guards against the field having been cleared by destroy.
                        if (getBidType() == 1 && mInterstitialAd != null) {
                            setBidPrice(mInterstitialAd.getECPM());
                        }
                        onLoadSuccess();
                    }

                    @Override
                    public void onAdShown() {
                        onAdShow();
                    }

                    @Override
                    public void onAdClosed() {
                        // Qualified with the outer class because inside the listener a bare
                        // onAdClosed() would resolve to the listener's own method, not the
                        // loader's.
                        CustomBZInterstitialAd.this.onAdClosed();
                    }

                    @Override
                    public void onAdClick() {
                        onAdClicked();
                    }
                }, 5000,1);

                mInterstitialAd.setAdVersion(1);
                mInterstitialAd.loadAd();
            }
        });

    }


    @Override
    public void onBidSuccess(int winPrice, int secondPrice) {
        // The base class learns the result first, then the SDK is notified, with secondPrice sent
        // as highestLossPrice.
        super.onBidSuccess(winPrice, secondPrice);
        sendWinNotificationWithInfo(winPrice, secondPrice);
    }

    @Override
    public void onBidFail(int winPrice, int lossReason) {
        super.onBidFail(winPrice, lossReason);
        sendLossNotificationWithInfo(winPrice, lossReason);
    }

    @Override
    public boolean isReady() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            return true;
        }
        return false;
    }

    @Override
    public void destroy() {
        try {
            if (mInterstitialAd != null) {
                mInterstitialAd.destroy();
            }
            mInterstitialAd = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
