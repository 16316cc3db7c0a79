// Stand-in for the YT ad SDK (com.alliance.ssp.ad; no registry serves it). No network: a load delivers one
// ad with the eCPM set here, or fails with the error code set here; what the plug-in hands the SDK is kept here.
package com.alliance.ssp.ad.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SAAllianceAdSdk {
    public static String appId;
    public static SAAllianceAdInitParams initParams;
    /** What the next load serves: an ad at this eCPM (a string, as the SDK reports it), or, when not 0, this error. */
    public static String ecpm = "0";
    public static int errorCode;
    /** The last request, and every bidding notice sent, in order. */
    public static SAAllianceAdParams lastParams;
    public static final List<String> notices = Collections.synchronizedList(new ArrayList<>());

    public static void init(String appId, Context context, SAAllianceAdInitParams params, YTAdInitSdkListener listener) {
        SAAllianceAdSdk.appId = appId;
        initParams = params;
        listener.initResult(true, "");
    }

    public static String getYouTuiADNSDKVersion() {
        return "stand-in";
    }

    public static Manager getSAAllianceAdManager() {
        return new Manager();
    }

    public static class Manager {
        /** Null until the SDK is initialised. */
        public SAAllianceAd createSAAllianceAd(Context context) {
            return appId == null ? null : new SAAllianceAd(context);
        }
    }
}
