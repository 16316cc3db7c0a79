// Stand-in for the FL ad SDK's start (com.fl.saas; no registry serves it): keeps the app id it is given for tests.
package com.fl.saas.ydsdk;

import android.content.Context;

public final class YdSdk {
    public static String appId;

    public static void init(Context context, String appId) {
        YdSdk.appId = appId;
    }

    /**
     * Gives fixed text here; the real SDK reports its own version.
     */
    public static String getSdkVersion() {
        return "stand-in";
    }
}
