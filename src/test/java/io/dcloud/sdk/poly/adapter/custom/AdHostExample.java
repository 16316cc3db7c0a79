/*
 * Drives one ad plug-in end to end, the way a host would. It reads the -D settings, builds the
 * adapter by reflection and initialises it. Only on onInitSuccess does it fetch a loader for the
 * type and load a slot. Only on onLoadSuccess does it show the ad, idle the main looper, send a
 * bid result when the bid type is 1, and destroy. Everything the plug-in reported collects in
 * Callbacks.RECEIVED, which is printed at the end whether or not the run got past init or load.
 */
package io.dcloud.sdk.poly.adapter.custom;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import io.dcloud.api.custom.Callbacks;
import io.dcloud.api.custom.UniAdCustomAdapter;
import io.dcloud.api.custom.base.UniAdPrivacyConfig;
import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAdLoader;
import io.dcloud.api.custom.type.interstitial.UniAdCustomInterstitialLoader;
import io.dcloud.api.custom.type.reward.UniAdCustomRewardLoader;
import io.dcloud.api.custom.type.splash.UniAdCustomSplashLoader;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the ad host for one plug-in, from -D values, and prints each callback the host received, in order.
 * mvn -q test -Dtest=AdHostExample -Dadapter=CLASS -Dappid=ID -Dtype=1|4|9|15 -Dslot=ID
 * [-Dwidth=PX -Dheight=PX -DuserId=ID -Dextra=TEXT -DbidType=1 -Dbid=win:PRICE:SECOND_PRICE|loss:WIN_PRICE:REASON
 * -Decpm=N -Derror=CODE] (the integer eCPM, or the error code, that the SDK stand-in serves).
 */
@RunWith(RobolectricTestRunner.class)
public class AdHostExample {

    @Test
    public void run() throws Exception {
        // By default the SDK serves eCPM 100 and no error code.
        Host.reset(Integer.getInteger("ecpm", 100), Integer.getInteger("error", 0));
        Activity activity = Host.activity();

        // The adapter class needs a no-argument constructor that can be reached from here.
        UniAdCustomAdapter adapter = (UniAdCustomAdapter) Class.forName(System.getProperty("adapter"))
                .getDeclaredConstructor().newInstance();
        adapter.setPrivacyConfig(new UniAdPrivacyConfig());
        adapter.setPersonalAd(true);
        adapter.init(activity, new JSONObject().put("appid", System.getProperty("appid", "")));
        // On a timeout, await answers "no onInit callback". That answer fails this prefix check,
        // and so does onInitFail.
        if (Host.await("onInit").startsWith("onInitSuccess")) {
            host(activity, adapter.getAdsByType(Integer.getInteger("type", 9)));
        }
        System.out.println("callbacks the host received:");
        Callbacks.RECEIVED.forEach(call -> System.out.println("  " + call));
    }

    private static void host(Activity activity, UniAdCustomBaseLoader loader) throws Exception {
        if (loader == null) {
            System.out.println("the adapter offers no loader for this type");
            return;
        }
        // Bid type 0, the default, loads without any bid result being sent.
        int bidType = Integer.getInteger("bidType", 0);
        loader.setBidType(bidType);
        // Unset slot values default to an empty id, a 0 x 0 size, and a null user id and extra.
        loader.load(activity, new UniAdSlot(System.getProperty("slot", ""), Integer.getInteger("width", 0),
                Integer.getInteger("height", 0), System.getProperty("userId"), System.getProperty("extra")));
        if (!Host.await("onLoad").startsWith("onLoadSuccess")) {
            return;
        }
        if (loader instanceof UniAdCustomSplashLoader) {
            ((UniAdCustomSplashLoader) loader).show(Host.container(activity));
        } else if (loader instanceof UniAdCustomRewardLoader) {
            ((UniAdCustomRewardLoader) loader).show(activity);
        } else if (loader instanceof UniAdCustomInterstitialLoader) {
            ((UniAdCustomInterstitialLoader) loader).show(activity);
        } else {
            // Every ad in the feed is rendered, and its view is added only when the ad offers one.
            for (UniAdCustomNativeAd ad : ((UniAdCustomNativeAdLoader) loader).ads) {
                ad.render();
                View view = ad.getNativeAd();
                if (view != null) {
                    Host.container(activity).addView(view);
                }
            }
        }
        // Advances the main looper's clock by ten seconds, so posted and delayed tasks such as a
        // splash countdown run before the bid.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));

        if (bidType == 1) {
            // win: the winning price and the second price; loss: the winner's price and the reason.
            String[] bid = System.getProperty("bid", "win:100:0").split(":");
            int first = Integer.parseInt(bid[1]);
            int second = Integer.parseInt(bid[2]);
            // Any tag other than win counts as a loss, so -Dbid=loss:120:2 sends onBidFail(120,
            // 2).
            boolean win = bid[0].equals("win");
            // Feed ads take the bid result one by one; other loaders take it directly.
            if (loader instanceof UniAdCustomNativeAdLoader) {
                for (UniAdCustomNativeAd ad : ((UniAdCustomNativeAdLoader) loader).ads) {
                    if (win) {
                        ad.onBidSuccess(first, second);
                    } else {
                        ad.onBidFail(first, second);
                    }
                }
            } else if (win) {
                loader.onBidSuccess(first, second);
            } else {
                loader.onBidFail(first, second);
            }
        }
        // Feed ads are destroyed first, then the loader.
        if (loader instanceof UniAdCustomNativeAdLoader) {
            ((UniAdCustomNativeAdLoader) loader).ads.forEach(UniAdCustomNativeAd::destroy);
        }
        loader.destroy();
        // Runs the destroy tasks posted to the main looper before run prints the record.
        shadowOf(getMainLooper()).idle();
    }
}
