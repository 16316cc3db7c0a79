/*
 * Supplies the host side for the example and the BZ tests. It provides a Robolectric activity
 * whose content is one FrameLayout, and a poll that waits for the plug-in's callbacks in the
 * shared Callbacks.RECEIVED list. It also resets the static fields on BeiZis, SAAllianceAdSdk,
 * YdSdk and YdVideo, so no run sees values left by an earlier one.
 */
package io.dcloud.sdk.poly.adapter.custom;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;

import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.beizi.fusion.BeiZis;
import com.fl.saas.ydsdk.YdSdk;
import com.fl.saas.ydsdk.YdVideo;

import io.dcloud.api.custom.Callbacks;
import io.dcloud.api.custom.UniAdCustomAdapter;
import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

import java.util.Arrays;

import org.robolectric.Robolectric;

/** The host's part in the example and the tests: an activity with a container, and waiting for the plug-in's answer. */
public final class Host {
    private Host() {
    }

    /** A started activity whose content view is the container that ads are shown in. */
    public static Activity activity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        return activity;
    }

    public static FrameLayout container(Activity activity) {
        // Relies on activity() having set the FrameLayout as the only child of
        // android.R.id.content.
        return (FrameLayout) ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Waits for a callback starting with the prefix, which may come from a pool thread or a posted task. */
    public static String await(String prefix) throws InterruptedException {
        // Up to 500 rounds of idling plus a 10 ms sleep, about five seconds, before giving up.
        for (int i = 0; i < 500; i++) {
            // Idles the main looper each round so that callbacks posted there get delivered.
            shadowOf(getMainLooper()).idle();
            // Holds the list's lock while scanning it. The first matching entry wins, so an older
            // match hides a later one.
            synchronized (Callbacks.RECEIVED) {
                for (String call : Callbacks.RECEIVED) {
                    if (call.startsWith(prefix)) {
                        return call;
                    }
                }
            }
            Thread.sleep(10);
        }
        // This answer never starts with the prefix, so the callers' startsWith checks treat a
        // timeout as a failure.
        return "no " + prefix + " callback";
    }

    /** Loads a slot through the adapter's loader for the type, as bid type 1, with the host's record cleared first. */
    public static UniAdCustomBaseLoader load(UniAdCustomAdapter adapter, int type, Activity activity, UniAdSlot slot)
            throws InterruptedException {
        // Cleared first so that await cannot match an onLoad from an earlier load.
        Callbacks.RECEIVED.clear();
        UniAdCustomBaseLoader loader = adapter.getAdsByType(type);
        // Bid type 1 makes the loaders set a price when the ad arrives.
        loader.setBidType(1);
        loader.load(activity, slot);
        await("onLoad");
        return loader;
    }

    public static void assertReceived(String... calls) {
        // Exact list equality: both the order and the count of callbacks must match.
        assertEquals(Arrays.asList(calls), Callbacks.RECEIVED);
    }

    /** Forgets what earlier runs left in the host's record and the SDK stand-ins, and has them serve this eCPM. */
    public static void reset(int ecpm, int errorCode) {
        Callbacks.RECEIVED.clear();
        BeiZis.appId = null;
        BeiZis.controller = null;
        BeiZis.personalized = true;
        BeiZis.ads.clear();
        BeiZis.notices.clear();
        SAAllianceAdSdk.appId = null;
        SAAllianceAdSdk.initParams = null;
        SAAllianceAdSdk.lastParams = null;
        SAAllianceAdSdk.notices.clear();
        YdSdk.appId = null;
        YdVideo.results.clear();
        YdVideo.skips = false;
        YdVideo.rewards = true;
        BeiZis.ecpm = YdVideo.ecpm = ecpm;
        // The YT SDK's eCPM field is text, so 100 goes in as "100".
        SAAllianceAdSdk.ecpm = String.valueOf(ecpm);
        BeiZis.errorCode = SAAllianceAdSdk.errorCode = YdVideo.errorCode = errorCode;
    }
}
