/*
 * Bridges one BZ feed ad to the host. The loader fires show, click and close through the
 * package-level callNativeAd methods, and render answers success at once. View, destroy and bid
 * calls go back to the same loader, so that one loader instance owns both the view and the SDK ad.
 */
package io.dcloud.sdk.poly.adapter.custom.bz;

import android.view.View;

import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;

/**
 * The feed ad that CustomBZNativeAdLoader hands the host. Its view, destroy and bid results are the loader's; the
 * SDK's view comes rendered with the load.
 */
public class CustomBZNativeAd extends UniAdCustomNativeAd {

    private final CustomBZNativeAdLoader mLoader;

    public CustomBZNativeAd(CustomBZNativeAdLoader loader) {
        mLoader = loader;
    }

    void callNativeAdShow() {
        onAdShow();
    }

    void callNativeAdClick() {
        onAdClicked();
    }

    void callNativeAdClose() {
        // The host always gets an empty close reason.
        onAdClosed("");
    }

    @Override
    public void render() {
        onRenderSuccess();
    }

    @Override
    public View getNativeAd() {
        return mLoader.getNativeAdView();
    }

    @Override
    public void destroy() {
        mLoader.destroyAd();
    }

    @Override
    public void onBidSuccess(int winPrice, int secondPrice) {
        // The loader tells the host and the SDK.
        mLoader.onBidSuccess(winPrice, secondPrice);
    }

    @Override
    public void onBidFail(int winPrice, int lossReason) {
        mLoader.onBidFail(winPrice, lossReason);
    }
}
