// Stand-in for the ad host's plug-in API (not served by any registry): the native feed loader, which hands the host
// its ads.
package io.dcloud.api.custom.type.feed;

import android.view.View;

import io.dcloud.api.custom.Callbacks;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class UniAdCustomNativeAdLoader extends UniAdCustomBaseLoader {
    /** The ads of the last successful load, for the host to render and show. */
    public final List<UniAdCustomNativeAd> ads = new ArrayList<>();

    public void onLoadSuccess(List<UniAdCustomNativeAd> list) {
        ads.clear();
        ads.addAll(list);
        Callbacks.record("onLoadSuccess", list.size() + " ads");
    }

    public View getNativeAdView() {
        return null;
    }

    public void destroyAd() {
    }
}
