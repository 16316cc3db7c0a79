// Stand-in for the BZ ad SDK (no registry serves it): a splash ad; shown in the container, it closes when its
// countdown ends.
package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd extends BeiZiAd {
    public static final long COUNTDOWN_MILLIS = 5000;
    private final AdListener listener;

    public SplashAd(Context context, View skipView, String spaceId, AdListener listener, long timeout) {
        super(context, spaceId);
        this.listener = listener;
    }

    public void loadAd(int width, int height) {
        this.width = width;
        this.height = height;
        if (serve()) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(BeiZis.errorCode);
        }
    }

    public void show(ViewGroup container) {
        container.addView(new View(context));
        listener.onAdShown();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!destroyed) {
                listener.onAdClosed();
            }
        }, COUNTDOWN_MILLIS);
    }

    public void cancel(Context context) {
        destroy();
    }
}
