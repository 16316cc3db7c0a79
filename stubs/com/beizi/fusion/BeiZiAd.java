// Stand-in for the BZ ad SDK (no registry serves it): what its ad kinds share. Serving and notices follow BeiZis.
package com.beizi.fusion;

import android.content.Context;

import java.util.Map;
import java.util.TreeMap;

public abstract class BeiZiAd {
    public final Context context;
    public final String spaceId;
    /** The size a native or splash ad was requested at. */
    public int width;
    public int height;
    public boolean destroyed;
    boolean loaded;
    private int ecpm;

    BeiZiAd(Context context, String spaceId) {
        this.context = context;
        this.spaceId = spaceId;
        BeiZis.ads.add(this);
    }

    /** True when an ad was delivered; false when BeiZis.errorCode says the load fails. */
    boolean serve() {
        ecpm = BeiZis.ecpm;
        loaded = BeiZis.errorCode == 0;
        return loaded;
    }

    public int getECPM() {
        return ecpm;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void sendWinNotificationWithInfo(Map<String, String> info) {
        BeiZis.notices.add("win " + new TreeMap<>(info));
    }

    public void sendLossNotificationWithInfo(Map<String, String> info) {
        BeiZis.notices.add("loss " + new TreeMap<>(info));
    }

    public void destroy() {
        loaded = false;
        destroyed = true;
    }
}
