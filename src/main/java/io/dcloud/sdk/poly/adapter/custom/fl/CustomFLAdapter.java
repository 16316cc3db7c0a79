/*
 * Starts the FL SDK from the host's JSON config and reports the outcome synchronously, then hands
 * out a fresh reward loader for each request of type 9.
 */
package io.dcloud.sdk.poly.adapter.custom.fl;

import android.content.Context;
import android.text.TextUtils;

import com.fl.saas.ydsdk.YdSdk;

import io.dcloud.api.custom.UniAdCustomAdapter;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

import org.json.JSONObject;

/**
 * Adapter that hands the host the FL reward loader and starts the FL SDK with the appid.
 */
public class CustomFLAdapter extends UniAdCustomAdapter {

    @Override
    public UniAdCustomBaseLoader getAdsByType(int type) {
        // Only reward video (9) is served; every other type returns null.
        if (type == 9) {
            return new CustomFLRewardAd();
        }
        return null;
    }

    // config 中需提供 appid
    @Override
    public void init(Context context, JSONObject config) {
        // optString gives an empty string for a missing key, so a missing appid and an empty one
        // both end in 330001 and the SDK is never initialised.
        String appid = config.optString("appid");
        if (TextUtils.isEmpty(appid)) {
            onInitFail(330001, "appid is null");
            return;
        }
        YdSdk.init(context, appid);
        // Reported as soon as YdSdk.init returns.
        onInitSuccess();
    }

    @Override
    public int getAdapterVersion() {
        return 100;
    }

    @Override
    public void setPersonalAd(boolean personalAd) {
        // The FL SDK takes no personalisation switch.
    }

    @Override
    public String getSDKVersion() {
        return YdSdk.getSdkVersion();
    }
}
