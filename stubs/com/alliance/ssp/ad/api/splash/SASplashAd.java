// Stand-in for the YT ad SDK (com.alliance.ssp.ad; no registry serves it): a splash ad; shown in the container,
// it plays through and closes.
package com.alliance.ssp.ad.api.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class SASplashAd {
    private final Context context;
    private final String ecpm;
    private SASplashAdInteractionListener listener;

    public SASplashAd(Context context, String ecpm) {
        this.context = context;
        this.ecpm = ecpm;
    }

    public String getECPM() {
        return ecpm;
    }

    public void setSplashAdInteractionListener(SASplashAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(ViewGroup container) {
        container.addView(new View(context));
        listener.onAdShow();
        listener.onAdClose();
    }

    public void destroy() {
        listener = null;
    }
}
