/*
 * Exercises CustomBZAdapter through the same host helpers the example uses. Each test resets the
 * BZ side to serve eCPM 100 without error and loads slots as bid type 1. It then compares the
 * exact callback record, the SDK's bid notices and the ads it created. Together the tests cover
 * init and privacy; every ad type's load, show, bid and destroy path; input and SDK failures; loss
 * reason mapping; dp sizing with its screen fallback; and the splash close that waits for window
 * focus.
 */
package io.dcloud.sdk.poly.adapter.custom.bz;

import static android.os.Looper.getMainLooper;
import static io.dcloud.sdk.poly.adapter.custom.Host.assertReceived;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.beizi.fusion.BeiZiAd;
import com.beizi.fusion.BeiZis;
import com.beizi.fusion.NativeAd;
import com.beizi.fusion.RewardedVideoAd;
import com.beizi.fusion.SplashAd;

import io.dcloud.api.custom.Callbacks;
import io.dcloud.api.custom.base.UniAdPrivacyConfig;
import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAdLoader;
import io.dcloud.api.custom.type.interstitial.UniAdCustomInterstitialLoader;
import io.dcloud.api.custom.type.reward.UniAdCustomRewardLoader;
import io.dcloud.api.custom.type.splash.UniAdCustomSplashLoader;
import io.dcloud.sdk.poly.adapter.custom.Host;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The BZ jobs as the host drives them through CustomBZAdapter, on a 3x screen of 960 x 1410 px. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class CustomBZAdapterTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own adapter.
     */
    private final CustomBZAdapter adapter = new CustomBZAdapter();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        // eCPM 100 is why every successful load here records setBidPrice(100) before
        // onLoadSuccess.
        Host.reset(100, 0);
        activity = Host.activity();
        container = Host.container(activity);
    }

    /**
     * Forbids location and sensors; every other answer is the base config's.
     */
    private static UniAdPrivacyConfig noLocationNoSensor() {
        return new UniAdPrivacyConfig() {
            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public boolean isCanUseSensor() {
                return false;
            }
        };
    }

    private UniAdCustomBaseLoader load(int type, UniAdSlot slot) throws InterruptedException {
        return Host.load(adapter, type, activity, slot);
    }

    @Test
    public void initHandsTheSdkTheAppidAndAnswersPrivacyFromTheConfigSet() throws Exception {
        // With only an appid given, the default config lets the SDK use location and sensors.
        adapter.init(activity, new JSONObject().put("appid", "app-1"));
        assertReceived("onInitSuccess()");
        assertEquals("app-1", BeiZis.appId);
        assertTrue(BeiZis.controller.isCanUseLocation());
        assertFalse(BeiZis.controller.forbidSensor());

        // Swapping the config after init changes what BeiZis.controller answers. forbidSensor
        // reads as the opposite of isCanUseSensor.
        adapter.setPrivacyConfig(noLocationNoSensor());
        assertFalse(BeiZis.controller.isCanUseLocation());
        assertTrue(BeiZis.controller.forbidSensor());
        assertTrue(BeiZis.controller.isCanUseWifiState());

        adapter.setPersonalAd(true);
        assertTrue(BeiZis.personalized);
        adapter.setPersonalAd(false);
        assertFalse(BeiZis.personalized);
        assertEquals(BeiZis.getSdkVersion(), adapter.getSDKVersion());
        // Type 7 is not served, so no loader comes back.
        assertNull(adapter.getAdsByType(7));
    }

    @Test
    public void initFailsWithoutAnAppid() throws Exception {
        // A null config, a missing key and an empty value each give one 100001 failure, and the
        // SDK never receives an appid.
        adapter.init(activity, null);
        adapter.init(activity, new JSONObject());
        adapter.init(activity, new JSONObject().put("appid", ""));
        assertReceived("onInitFail(100001, appid is null)", "onInitFail(100001, appid is null)",
                "onInitFail(100001, appid is null)");
        assertNull(BeiZis.appId);
    }

    @Test
    public void interstitialLoadsShowsBidsAndDestroys() throws Exception {
        // Type 15 is the interstitial.
        UniAdCustomInterstitialLoader loader =
                (UniAdCustomInterstitialLoader) load(15, new UniAdSlot("s", 0, 0, null, null));
        assertTrue(loader.isReady());
        loader.show(activity);
        loader.onBidSuccess(100, 80);
        // Showing alone produces both onAdShow and onAdClosed, and the bid result follows them.
        assertReceived("setBidPrice(100)", "onLoadSuccess()", "onAdShow()", "onAdClosed()", "onBidSuccess(100, 80)");
        // The win notice carries the host's second price as highestLossPrice.
        assertEquals(List.of("win {adnId=9999, highestLossPrice=80, winPrice=100}"), BeiZis.notices);

        loader.destroy();
        // isReady is false as soon as destroy returns, with no looper idling in between.
        assertFalse(loader.isReady());
        assertTrue(BeiZis.ads.get(0).destroyed);
    }

    @Test
    public void rewardHandsOnUserAndExtraAndPlaysToTheReward() throws Exception {
        // Type 9 is the reward video; the slot's user id and extra reach the SDK's ad unchanged.
        UniAdCustomRewardLoader loader = (UniAdCustomRewardLoader) load(9, new UniAdSlot("s", 0, 0, "u1", "e1"));
        RewardedVideoAd ad = (RewardedVideoAd) BeiZis.ads.get(0);
        assertEquals("u1", ad.userId);
        assertEquals("e1", ad.extra);
        loader.show(activity);
        loader.onBidFail(120, 1);
        // A full play reports show, reward and play end before close.
        assertReceived("setBidPrice(100)", "onLoadSuccess()", "onAdShow()", "onReward()", "onAdPlayEnd()",
                "onAdClosed()", "onBidFail(120, 1)");
        // The host's loss reason 1 goes to the SDK as 2.
        assertEquals(List.of("loss {adnId=9999, lossReason=2, winPrice=120}"), BeiZis.notices);
    }

    @Test
    public void nativeFeedAdCarriesThePriceShowsItsViewAndHandsBidsToTheLoader() throws Exception {
        // Type 4 is the feed; its ads list holds the one ad, which wraps the loader's view.
        UniAdCustomNativeAdLoader loader = (UniAdCustomNativeAdLoader) load(4, new UniAdSlot("s", 0, 0, null, null));
        UniAdCustomNativeAd ad = loader.ads.get(0);
        ad.render();
        View view = ad.getNativeAd();
        assertSame(loader.getNativeAdView(), view);
        container.addView(view);
        // Attaching the view leads to show and then close, after which the view has been taken out
        // of the container.
        Host.await("onAdClosed");
        assertNull(view.getParent());

        ad.onBidSuccess(100, 80);
        ad.destroy();
        assertTrue(BeiZis.ads.get(0).destroyed);
        // When called after destroy, the loss still reaches the host but adds no SDK notice.
        ad.onBidFail(120, 2);
        assertReceived("setBidPrice(100)", "onLoadSuccess(1 ads)", "onRenderSuccess()", "onAdShow()", "onAdClosed()",
                "onBidSuccess(100, 80)", "onBidFail(120, 2)");
        assertEquals(List.of("win {adnId=9999, highestLossPrice=80, winPrice=100}"), BeiZis.notices);
    }

    @Test
    public void splashShowsInTheContainerAndClosesWhenItsCountdownEnds() throws Exception {
        // Type 1 is the splash, shown inside the host's container.
        UniAdCustomSplashLoader loader = (UniAdCustomSplashLoader) load(1, new UniAdSlot("s", 0, 0, null, null));
        loader.show(container);
        shadowOf(getMainLooper()).idle();
        // The splash becomes the container's single child once the main looper idles.
        assertEquals(1, container.getChildCount());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(SplashAd.COUNTDOWN_MILLIS));
        // Focus changes after the countdown's close bring no second close.
        focus(false);
        focus(true);
        loader.onBidSuccess(100, 0);
        loader.destroy();
        assertFalse(loader.isReady());
        assertReceived("setBidPrice(100)", "onLoadSuccess()", "onAdShow()", "onAdClosed()", "onBidSuccess(100, 0)");
        assertEquals(1, BeiZis.notices.size());
    }

    @Test
    public void sdkFailureAndEachNullOrEmptyInputFailWithTheirCodes() throws Exception {
        // An SDK error code comes back as both the code and the message text.
        BeiZis.errorCode = 40001;
        load(15, new UniAdSlot("s", 0, 0, null, null));
        assertReceived("onLoadFail(40001, 40001)");
        // For every type the inputs are checked in order. A null activity gives 200001, and a null
        // slot and an empty slot id each give 200002.
        for (int type : new int[] {1, 4, 9, 15}) {
            Callbacks.RECEIVED.clear();
            UniAdCustomBaseLoader loader = adapter.getAdsByType(type);
            loader.load(null, new UniAdSlot("s", 0, 0, null, null));
            loader.load(activity, null);
            loader.load(activity, new UniAdSlot("", 0, 0, null, null));
            assertReceived("onLoadFail(200001, context is null)", "onLoadFail(200002, slotId is null)",
                    "onLoadFail(200002, slotId is null)");
        }
        Callbacks.RECEIVED.clear();
        // These are fresh loaders that never loaded. show with null reports 200003 and show with
        // no ad reports 200004, both through onLoadFail.
        UniAdCustomSplashLoader splash = (UniAdCustomSplashLoader) adapter.getAdsByType(1);
        splash.show(null);
        splash.show(container);
        UniAdCustomRewardLoader reward = (UniAdCustomRewardLoader) adapter.getAdsByType(9);
        reward.show(null);
        reward.show(activity);
        UniAdCustomInterstitialLoader interstitial = (UniAdCustomInterstitialLoader) adapter.getAdsByType(15);
        interstitial.show(null);
        interstitial.show(activity);
        for (int i = 0; i < 3; i++) {
            // Entries come in pairs, splash then reward then interstitial, at indexes 2i and 2i+1.
            assertEquals("onLoadFail(200003, param is null, show fail)", Callbacks.RECEIVED.get(2 * i));
            assertEquals("onLoadFail(200004, ad is null, show fail)", Callbacks.RECEIVED.get(2 * i + 1));
        }
    }

    @Test
    public void lossReasonsAreMappedForEachAdType() throws Exception {
        for (int type : new int[] {1, 4, 9, 15}) {
            BeiZis.notices.clear();
            UniAdCustomBaseLoader loader = load(type, new UniAdSlot("s", 0, 0, null, null));
            // The host's reasons 1, 2 and 3 are sent as loss reasons 2, 1 and 999, the same for
            // every type.
            for (int reason : new int[] {1, 2, 3}) {
                loader.onBidFail(120, reason);
            }
            assertEquals("type " + type, List.of("loss {adnId=9999, lossReason=2, winPrice=120}",
                    "loss {adnId=9999, lossReason=1, winPrice=120}", "loss {adnId=9999, lossReason=999, winPrice=120}"),
                    BeiZis.notices);
        }
    }

    @Test
    public void sizesAreAskedInDpWithTheScreenAsFallbackAndTheExtraNamesTheFeedType() throws Exception {
        // A 0 x 0 slot falls back to the whole screen, 960 / 3 by 1410 / 3, which is 320 x 470 dp.
        load(1, new UniAdSlot("s", 0, 0, null, null));
        // 1082 x 600 px at density 3 becomes 1082 / 3 + 0.5 = 361.17, cut to 361, by 200 dp.
        load(1, new UniAdSlot("s", 1082, 600, null, null));
        // A feed slot with no size gets the screen width, 320, and height 0. The inner extra
        // string of the JSON extra sets feed type 2.
        load(4, new UniAdSlot("s", 0, 0, null, "{\"extra\":\"{\\\"type\\\":2}\"}"));
        // Text that is not JSON leaves the feed type at 1, and the size follows the slot just as
        // for the splash.
        load(4, new UniAdSlot("s", 1082, 600, null, "not json"));
        BeiZiAd[] ads = BeiZis.ads.toArray(new BeiZiAd[0]);
        assertEquals("320x470", ads[0].width + "x" + ads[0].height);
        assertEquals("361x200", ads[1].width + "x" + ads[1].height);
        assertEquals("320x0", ads[2].width + "x" + ads[2].height);
        assertEquals("361x200", ads[3].width + "x" + ads[3].height);
        assertEquals(2, ((NativeAd) ads[2]).type);
        assertEquals(1, ((NativeAd) ads[3]).type);
    }

    /** The window hosting the container loses or regains focus. */
    private void focus(boolean hasFocus) throws Exception {
        // dispatchOnWindowFocusChange is not public, so it is reached by reflection; listeners on
        // the container's tree observer then hear the change.
        Method dispatch = ViewTreeObserver.class.getDeclaredMethod("dispatchOnWindowFocusChange", boolean.class);
        dispatch.setAccessible(true);
        dispatch.invoke(container.getViewTreeObserver(), hasFocus);
    }

    @Test
    public void splashCloseIsHeldWhileTheWindowLacksFocusAndSentWhenItReturns() throws Exception {
        UniAdCustomSplashLoader loader = (UniAdCustomSplashLoader) load(1, new UniAdSlot("s", 0, 0, null, null));
        loader.show(container);
        shadowOf(getMainLooper()).idle();
        focus(false);
        // The countdown ends while the window is unfocused, so no close is sent yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(SplashAd.COUNTDOWN_MILLIS));
        assertReceived("setBidPrice(100)", "onLoadSuccess()", "onAdShow()");
        // Regaining focus releases the held close exactly once; later focus loss and return send
        // nothing further.
        focus(true);
        focus(false);
        focus(true);
        assertReceived("setBidPrice(100)", "onLoadSuccess()", "onAdShow()", "onAdClosed()");
    }
}
