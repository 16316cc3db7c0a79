// Stand-in for the ad host's plug-in API (not served by any registry): a loader for one ad type.
package io.dcloud.api.custom.type;

import android.app.Activity;

import io.dcloud.api.custom.Callbacks;
import io.dcloud.api.custom.base.UniAdSlot;

public abstract class UniAdCustomBaseLoader {
    private int bidType;

    public abstract void load(Activity activity, UniAdSlot slot);

    public boolean isReady() {
        return false;
    }

    public void destroy() {
    }

    public void setBidType(int bidType) {
        this.bidType = bidType;
    }

    public int getBidType() {
        return bidType;
    }

    public void setBidPrice(int price) {
        Callbacks.record("setBidPrice", price);
    }

    public void onLoadSuccess() {
        Callbacks.record("onLoadSuccess");
    }

    public void onLoadFail(int code, String msg) {
        Callbacks.record("onLoadFail", code, msg);
    }

    public void onAdShow() {
        Callbacks.record("onAdShow");
    }

    public void onAdClicked() {
        Callbacks.record("onAdClicked");
    }

    public void onAdClosed() {
        Callbacks.record("onAdClosed");
    }

    public void onReward() {
        Callbacks.record("onReward");
    }

    public void onAdPlayEnd() {
        Callbacks.record("onAdPlayEnd");
    }

    public void onAdSkip() {
        Callbacks.record("onAdSkip");
    }

    public void onBidSuccess(int winPrice, int secondPrice) {
        Callbacks.record("onBidSuccess", winPrice, secondPrice);
    }

    public void onBidFail(int winPrice, int reason) {
        Callbacks.record("onBidFail", winPrice, reason);
    }
}
