// Stand-in for the ad host's plug-in API (not served by any registry): the adapter that the host loads by class name.
package io.dcloud.api.custom;

import android.content.Context;

import io.dcloud.api.custom.base.UniAdPrivacyConfig;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

import org.json.JSONObject;

public abstract class UniAdCustomAdapter {
    public abstract UniAdCustomBaseLoader getAdsByType(int type);

    public abstract void init(Context context, JSONObject config);

    public abstract int getAdapterVersion();

    public abstract void setPersonalAd(boolean personalAd);

    public abstract String getSDKVersion();

    public void setPrivacyConfig(UniAdPrivacyConfig config) {
    }

    public void onInitSuccess() {
        Callbacks.record("onInitSuccess");
    }

    public void onInitFail(int code, String msg) {
        Callbacks.record("onInitFail", code, msg);
    }
}
