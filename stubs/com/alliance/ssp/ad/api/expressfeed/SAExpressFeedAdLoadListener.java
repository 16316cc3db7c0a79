// Stand-in for the YT ad SDK (com.alliance.ssp.ad; no registry serves it).
package com.alliance.ssp.ad.api.expressfeed;

import java.util.List;

public interface SAExpressFeedAdLoadListener {
    void onExpressFeedAdLoad(List<SAExpressFeedAd> list);

    void onResourceLoad();

    void onError(int code, String msg);
}
