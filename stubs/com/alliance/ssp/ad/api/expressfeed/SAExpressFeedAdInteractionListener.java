// Stand-in for the YT ad SDK (com.alliance.ssp.ad; no registry serves it).
package com.alliance.ssp.ad.api.expressfeed;

import android.view.View;

public interface SAExpressFeedAdInteractionListener {
    void onAdClick();

    void onAdShow();

    void onAdClose();

    void onRenderFail(int code, String msg);

    void onRenderSuccess(View view);
}
