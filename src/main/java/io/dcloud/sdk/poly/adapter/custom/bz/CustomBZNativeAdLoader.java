/*
 * Loads a BeiZis NativeAd for one slot and exposes it to the host as a single CustomBZNativeAd
 * wrapper plus the view the SDK delivers. load checks its input, then inside a runnable passed to
 * ThreadUtils it sizes the request in dip, reads an optional type value from the slot extra and
 * starts the SDK load. The listener stores the delivered view for getNativeAdView and creates the
 * wrapper on load. It forwards show, click and close events to that wrapper while it exists, and
 * destroyAd clears both the SDK ad and the wrapper. Win and loss results go back to the SDK after
 * bidding.
 */
package io.dcloud.sdk.poly.adapter.custom.bz;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.beizi.fusion.NativeAd;
import com.beizi.fusion.NativeAdListener;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAdLoader;
import io.dcloud.sdk.poly.adapter.custom.bz.util.ThreadUtils;
import io.dcloud.sdk.poly.adapter.custom.bz.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 *
 * 信息流广告
 */

public class CustomBZNativeAdLoader extends UniAdCustomNativeAdLoader {

    /**
     * Assigned only inside the load runnable; read by the bid notices and by destroyAd.
     */
    private NativeAd mNativeAd;
    /**
     * The view delivered by onAdLoaded, returned as is by getNativeAdView.
     */
    private View mView;
    /**
     * Created fresh on each onAdLoaded; event forwarding is skipped while it is null, e.g. after
     * destroyAd.
     */
    private CustomBZNativeAd mCustomBZNativeAd;

    /**
     * Sends the win price and runner-up price as strings together with adnId 9999; nothing is sent
     * while mNativeAd is null, and exceptions are only printed.
     */
    private void sendWinNotificationWithInfo(int winPrice, int highestLossPrice) {
        try {
            if(mNativeAd == null){
                return;
            }
            Map<String, String> map = new HashMap<String, String>();
            map.put("winPrice", String.valueOf(winPrice));
            map.put("highestLossPrice", String.valueOf(highestLossPrice));
            map.put("adnId", "9999");
            mNativeAd.sendWinNotificationWithInfo(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendLossNotificationWithInfo(int winPrice, int lossReason) {
        try {
            if(mNativeAd == null){
                return;
            }

            Map<String, String> map = new HashMap<String, String>();
            //竞胜方出价
            map.put("winPrice", String.valueOf(winPrice));
            // Reasons 1 and 2 swap to "2" and "1"; anything else, e.g. 0, goes out as "999".
            if(lossReason == 1){
                map.put("lossReason", "2");
            }else if(lossReason == 2){
                map.put("lossReason", "1");
            }else{
                map.put("lossReason", "999");
            }
            map.put("adnId", "9999");

            mNativeAd.sendLossNotificationWithInfo(map);

        } catch (Exception e) {
            e.printStackTrace();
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

        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                // A width of 0 or less is replaced by the screen width in pixels, then converted
                // to dip. Only a positive height is converted; 0 or a negative height is passed to
                // loadAd unchanged. E.g. a slot of width -1 and height 0 loads at full screen
                // width with height 0.
                int width = uniAdSlot.getWidth();
                int height = uniAdSlot.getHeight();
                if (0 >= width) {
                    width = UIUtil.getScreenWidthInPx(activity);
                }
                int w = UIUtil.px2dip(activity, width);
                int h = height;
                if (0 < height) {
                    h = UIUtil.px2dip(activity, height);
                }
                // Defaults to 1. The slot extra is parsed as JSON whose "extra" field is itself a
                // JSON string holding "type", e.g. {"extra":"{\"type\":2}"} yields 2; a malformed
                // string or a type getInt cannot read is caught and leaves 1.
                int type = 1;
                String tempExtra = uniAdSlot.getExtra();
                if(tempExtra != null){
                    try{
                        JSONObject jsonObject = new JSONObject(tempExtra);
                        if(jsonObject.has("extra")){
                            String extra = jsonObject.optString("extra");
                            if(!TextUtils.isEmpty(extra)){
                                JSONObject extraJson = new JSONObject(extra);
                                if(extraJson.has("type")){
                                    type = extraJson.getInt("type");
                                }
                            }
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                mNativeAd = new NativeAd(activity, spaceId, new NativeAdListener() {
                    @Override
                    public void onAdFailed(int errorCode) {
                        onLoadFail(errorCode, String.valueOf(errorCode));
                    }

                    @Override
                    public void onAdLoaded(View view) {
                        mView = view;
                        // The host API takes a list, but each load here puts exactly one wrapper
                        // in it.
                        List<UniAdCustomNativeAd> uniAdCustomNativeAdList = new ArrayList<>();
                        mCustomBZNativeAd = new CustomBZNativeAd(CustomBZNativeAdLoader.this);
                        // With bid type 1, the SDK eCPM is stored on the wrapper rather than on
                        // the loader, before onLoadSuccess hands the list over.
                        if (getBidType() == 1 && mNativeAd != null) {
                            mCustomBZNativeAd.setBidPrice(mNativeAd.getECPM());
                        }

                        uniAdCustomNativeAdList.add(mCustomBZNativeAd);
                        onLoadSuccess(uniAdCustomNativeAdList);

                    }

                    @Override
                    public void onAdShown() {
                        if(mCustomBZNativeAd != null){
                            mCustomBZNativeAd.callNativeAdShow();
                        }
                    }

                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdClosed(View view) {
                        try {
                            // The closed view is detached from its parent before the wrapper is
                            // told, so the host layout no longer holds it; a failure while
                            // detaching is printed and the close is still forwarded.
                            if(view != null){
                                ViewParent parent = view.getParent();
                                if(parent instanceof ViewGroup){
                                    ((ViewGroup) parent).removeView(view);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        if(mCustomBZNativeAd != null){
                            mCustomBZNativeAd.callNativeAdClose();
                        }
                    }

                    @Override
                    public void onAdClick() {
                        if(mCustomBZNativeAd != null){
                            mCustomBZNativeAd.callNativeAdClick();
                        }
                    }
                },5000,type);
                mNativeAd.loadAd(w, h);
            }
        });
    }

    @Override
    public void onBidSuccess(int winPrice, int secondPrice) {
        // Base class first, then the SDK notice, with secondPrice sent as highestLossPrice.
        super.onBidSuccess(winPrice, secondPrice);
        sendWinNotificationWithInfo(winPrice,secondPrice);
    }

    @Override
    public void onBidFail(int winPrice, int lossReason) {
        super.onBidFail(winPrice, lossReason);
        sendLossNotificationWithInfo(winPrice,lossReason);
    }

    @Override
    public View getNativeAdView() {
        return mView;
    }

    @Override
    public void destroyAd() {
        // Clearing the wrapper stops the listener from forwarding any later show, click or close
        // events.
        if(mNativeAd != null){
            mNativeAd.destroy();
        }
        mNativeAd = null;
        mCustomBZNativeAd = null;

    }
}
