/*
 * Loads and shows a BeiZis RewardedVideoAd for one slot and maps its callbacks onto the reward
 * loader's load, show, click, reward, play-end and close events. load validates its input and
 * reads the user id and extra on the calling thread. It then builds, configures and starts the SDK
 * ad inside a runnable passed to ThreadUtils. mRewardedVideoAd is set there and read by show,
 * isReady, destroy and the bid notifications. Win and loss outcomes are reported to the SDK after
 * onBidSuccess or onBidFail.
 */
package io.dcloud.sdk.poly.adapter.custom.bz;

import android.app.Activity;
import android.text.TextUtils;

import com.beizi.fusion.RewardedVideoAd;
import com.beizi.fusion.RewardedVideoAdListener;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.reward.UniAdCustomRewardLoader;
import io.dcloud.sdk.poly.adapter.custom.bz.util.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 激励视频
 */

public class CustomBZRewardAd extends UniAdCustomRewardLoader {

    /**
     * Null until the load runnable has run and again after destroy; every method outside that
     * runnable checks it for null first.
     */
    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Example: (200, 150) sends winPrice 200, highestLossPrice 150 and adnId 9999, all as strings;
     * exceptions are printed and swallowed.
     */
    private void sendWinNotificationWithInfo(int winPrice, int highestLossPrice){
        try{
            if(mRewardedVideoAd == null){
                return;
            }
            Map<String,String> map = new HashMap<String,String>();
            map.put("winPrice", String.valueOf(winPrice));
            map.put("highestLossPrice", String.valueOf(highestLossPrice));
            map.put("adnId", "9999");
            mRewardedVideoAd.sendWinNotificationWithInfo(map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void sendLossNotificationWithInfo(int winPrice, int lossReason){
        try{
            if(mRewardedVideoAd == null){
                return;
            }

            Map<String,String> map = new HashMap<String,String>();
            //竞胜方出价
            map.put("winPrice", String.valueOf(winPrice));
            // 1 becomes "2", 2 becomes "1", and any other reason becomes "999".
            if(lossReason == 1){
                map.put("lossReason", "2");
            }else if(lossReason == 2){
                map.put("lossReason", "1");
            }else{
                map.put("lossReason", "999");
            }
            map.put("adnId", "9999");

            mRewardedVideoAd.sendLossNotificationWithInfo(map);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void show(Activity activity) {
        // Show errors reuse onLoadFail with codes 200003 and 200004; an ad that exists but has not
        // loaded is silently not shown.
        if(activity == null){
            onLoadFail(200003, "param is null, show fail");
            return;
        }
        if(mRewardedVideoAd == null){
            onLoadFail(200004, "ad is null, show fail");
            return;
        }

        if(mRewardedVideoAd.isLoaded()){
            mRewardedVideoAd.showAd(activity);
        }
    }

    @Override
    public void load(Activity activity, UniAdSlot uniAdSlot) {
        if(activity == null){
            onLoadFail(200001, "context is null");
            return;
        }

        if(uniAdSlot == null){
            onLoadFail(200002, "slotId is null");
            return;
        }

        final String spaceId = uniAdSlot.getSlotId();
        if(TextUtils.isEmpty(spaceId)){
            onLoadFail(200002, "slotId is null");
            return;
        }
        // Read before scheduling, so the runnable uses the slot's values as of this call.
        final String userId = uniAdSlot.getUserId();
        final String extra = uniAdSlot.getExtra();
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                mRewardedVideoAd  = new RewardedVideoAd(activity, spaceId, new RewardedVideoAdListener() {
                    @Override
                    public void onRewardedVideoAdLoaded() {
                        // With bid type 1, the SDK eCPM becomes the bid price before success is
                        // reported.
                        if (getBidType() == 1 && mRewardedVideoAd != null) {
                            setBidPrice(mRewardedVideoAd.getECPM());
                        }
                        onLoadSuccess();
                    }

                    @Override
                    public void onRewardedVideoCacheSuccess() {

                    }

                    @Override
                    public void onRewarded() {
                        // The reward signal is kept apart from completion: onRewarded leads to
                        // onReward, while onRewardedVideoComplete leads to onAdPlayEnd.
                        onReward();
                    }

                    @Override
                    public void onRewardedVideoAdFailedToLoad(int errorCode) {
                        onLoadFail(errorCode, String.valueOf(errorCode));
                    }

                    @Override
                    public void onRewardedVideoAdShown() {
                        onAdShow();
                    }

                    @Override
                    public void onRewardedVideoAdClosed() {
                        onAdClosed();
                    }

                    @Override
                    public void onRewardedVideoClick() {
                        onAdClicked();
                    }

                    @Override
                    public void onRewardedVideoComplete() {
                        onAdPlayEnd();
                    }

                    @Override
                    public void onRewardedVideoPlayError() {

                    }
                },5000,1);

                // The user id and extra are set only when non-empty, and always before loadAd is
                // called.
                if(!TextUtils.isEmpty(userId)){
                    mRewardedVideoAd.setUserId(userId);
                }

                if(!TextUtils.isEmpty(extra)){
                    mRewardedVideoAd.setExtra(extra);
                }

                mRewardedVideoAd.loadAd();
            }
        });
    }


    @Override
    public void onBidSuccess(int winPrice, int secondPrice) {
        // Base class first, then the SDK notice, with secondPrice sent as highestLossPrice.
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
        if(mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()){
            return true;
        }
        return false;
    }

    @Override
    public void destroy() {
        try {
            if(mRewardedVideoAd != null){
                mRewardedVideoAd.destroy();
            }
            mRewardedVideoAd = null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
