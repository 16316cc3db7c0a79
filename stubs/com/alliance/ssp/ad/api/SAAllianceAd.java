// Stand-in for the YT ad SDK (com.alliance.ssp.ad; no registry serves it): loads ads of each kind and takes
// the bidding notices.
package com.alliance.ssp.ad.api;

import android.content.Context;

import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdLoadListener;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAd;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdLoadListener;
import com.alliance.ssp.ad.api.reward.SARewardVideoAd;
import com.alliance.ssp.ad.api.reward.SARewardVideoAdLoadListener;
import com.alliance.ssp.ad.api.splash.SASplashAd;
import com.alliance.ssp.ad.api.splash.SASplashAdLoadListener;
import com.alliance.ssp.ad.event.AdnTypeEnum;
import com.alliance.ssp.ad.event.CurrencyEnum;
import com.alliance.ssp.ad.event.LoseReasonEnum;

import java.util.Collections;
import java.util.Map;

public class SAAllianceAd {
    private final Context context;

    SAAllianceAd(Context context) {
        this.context = context;
    }

    /** Records the request; true when an ad is served, else the listener is told the error. */
    private boolean serve(SAAllianceAdParams params, ErrorListener listener) {
        SAAllianceAdSdk.lastParams = params;
        if (SAAllianceAdSdk.errorCode != 0) {
            listener.onError(SAAllianceAdSdk.errorCode, "no ad");
            return false;
        }
        return true;
    }

    public void loadSAExpressFeedAd(SAAllianceAdParams params, String token, SAExpressFeedAdLoadListener listener) {
        if (serve(params, listener::onError)) {
            listener.onExpressFeedAdLoad(Collections.singletonList(new SAExpressFeedAd(context, SAAllianceAdSdk.ecpm)));
        }
    }

    public void loadSASplashAd(SAAllianceAdParams params, String token, SASplashAdLoadListener listener) {
        if (serve(params, listener::onError)) {
            listener.onSplashAdLoad(new SASplashAd(context, SAAllianceAdSdk.ecpm));
        }
    }

    public void loadSARewardVideoAd(SAAllianceAdParams params, String token, SARewardVideoAdLoadListener listener) {
        if (serve(params, listener::onError)) {
            listener.onRewardVideoAdLoad(new SARewardVideoAd(SAAllianceAdSdk.ecpm));
        }
    }

    public void loadSAInterstitialAd(SAAllianceAdParams params, String token, SAInterstitialAdLoadListener listener) {
        if (serve(params, listener::onError)) {
            listener.onInterstitialAdLoad(new SAInterstitialAd(SAAllianceAdSdk.ecpm));
        }
    }

    public void notifyBiddingWin(int price, CurrencyEnum currency, AdnTypeEnum adnType, Map<String, Object> extra) {
        SAAllianceAdSdk.notices.add("win " + price + " " + currency + " " + adnType + " " + extra);
    }

    public void notifyBiddingLose(int winPrice, CurrencyEnum currency, AdnTypeEnum adnType, LoseReasonEnum reason,
                                  Map<String, Object> extra) {
        SAAllianceAdSdk.notices.add("loss " + winPrice + " " + currency + " " + adnType + " " + reason + " " + extra);
    }

    private interface ErrorListener {
        void onError(int code, String msg);
    }
}
