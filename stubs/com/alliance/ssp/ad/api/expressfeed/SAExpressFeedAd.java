// Stand-in for the YT ad SDK (com.alliance.ssp.ad; no registry serves it): an express feed ad; render makes
// its view, which is shown once it is on screen, then closed.
package com.alliance.ssp.ad.api.expressfeed;

import android.content.Context;
import android.view.View;

public class SAExpressFeedAd {
    private final Context context;
    private final String ecpm;
    private SAExpressFeedAdInteractionListener listener;

    public SAExpressFeedAd(Context context, String ecpm) {
        this.context = context;
        this.ecpm = ecpm;
    }

    public String getECPM() {
        return ecpm;
    }

    public void setExpressFeedAdInteractionListener(SAExpressFeedAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        View view = new View(context);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onAdShow();
                v.post(listener::onAdClose);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        listener.onRenderSuccess(view);
    }

    public void destroy() {
        // nothing is held beyond the view, which its parent releases
    }
}
