// Stand-in for the BZ ad SDK (no registry serves it): a rendered feed ad; it is shown once its view is on screen,
// then closed.
package com.beizi.fusion;

import android.content.Context;
import android.view.View;

public class NativeAd extends BeiZiAd {
    private final NativeAdListener listener;
    public final int type;

    public NativeAd(Context context, String spaceId, NativeAdListener listener, long timeout, int type) {
        super(context, spaceId);
        this.listener = listener;
        this.type = type;
    }

    public void loadAd(int width, int height) {
        this.width = width;
        this.height = height;
        if (!serve()) {
            listener.onAdFailed(BeiZis.errorCode);
            return;
        }
        View view = new View(context);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onAdShown();
                v.post(() -> listener.onAdClosed(v));
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        listener.onAdLoaded(view);
    }
}
