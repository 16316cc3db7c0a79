// Stand-in for the ad host's plug-in API (not served by any registry): one native feed ad.
package io.dcloud.api.custom.type.feed;

import android.view.View;

import io.dcloud.api.custom.Callbacks;

public abstract class UniAdCustomNativeAd {
    public abstract void render();

    public abstract View getNativeAd();

    public abstract void destroy();

    public void setBidPrice(int price) {
        Callbacks.record("setBidPrice", price);
    }

    public void onRenderSuccess() {
        Callbacks.record("onRenderSuccess");
    }

    public void onRenderFail(int code, String msg) {
        Callbacks.record("onRenderFail", code, msg);
    }

    public void onAdShow() {
        Callbacks.record("onAdShow");
    }

    public void onAdClicked() {
        Callbacks.record("onAdClicked");
    }

    public void onAdClosed(String reason) {
        Callbacks.record("onAdClosed", reason);
    }

    public void onBidSuccess(int winPrice, int secondPrice) {
        Callbacks.record("onBidSuccess", winPrice, secondPrice);
    }

    public void onBidFail(int winPrice, int reason) {
        Callbacks.record("onBidFail", winPrice, reason);
    }
}
