// Stand-in for the BZ ad SDK (com.beizi.fusion; no registry serves it). No network: a load delivers one ad with the
// eCPM set here, or fails with the error code set here; what the plug-in hands the SDK is kept here for tests to read.
package com.beizi.fusion;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BeiZis {
    public static String appId;
    public static BeiZiCustomController controller;
    public static boolean personalized = true;
    /** What the next load serves: an ad at this eCPM, or, when not 0, this error code. */
    public static int ecpm;
    public static int errorCode;
    /** Every ad the plug-in created, and every win or loss notice it sent, in order. */
    public static final List<BeiZiAd> ads = Collections.synchronizedList(new ArrayList<>());
    public static final List<String> notices = Collections.synchronizedList(new ArrayList<>());

    public static void init(Context context, String appId, BeiZiCustomController controller) {
        BeiZis.appId = appId;
        BeiZis.controller = controller;
    }

    public static void setSupportPersonalized(boolean personalized) {
        BeiZis.personalized = personalized;
    }

    /**
     * Gives a fixed text in this stub, unlike the real SDK, which reports its own version string.
     */
    public static String getSdkVersion() {
        return "stand-in";
    }
}
