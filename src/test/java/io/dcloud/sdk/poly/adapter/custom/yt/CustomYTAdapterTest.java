/*
 * Drives each CustomYTAdapter loader through the host's calls against SAAllianceAdSdk: splash as
 * type 1, native feed as type 4, reward as type 9 and interstitial as type 15. SAAllianceAdSdk
 * keeps the app id, init parameters, last request and bidding notices in static fields. Tests init
 * through a helper that clears the received callbacks and waits for the init result. They then
 * load with Host.load and compare the host's ordered callbacks and the notices the SDK was sent.
 * Static switches on the SDK class, errorCode and ecpm, make loads fail or carry a price that is
 * not an integer.
 */
package io.dcloud.sdk.poly.adapter.custom.yt;

import static android.os.Looper.getMainLooper;
import static io.dcloud.sdk.poly.adapter.custom.Host.assertReceived;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.alliance.ssp.ad.api.SAAllianceAdInitParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;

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

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The YT jobs as the host drives them through CustomYTAdapter. */
@RunWith(RobolectricTestRunner.class)
public class CustomYTAdapterTest {
    /**
     * The notice each onBidFail(120, 1) is expected to produce: win price 120, currency CNY,
     * network OTHER, reason OTHER, and an extra map holding biddingReason=1. So the host's second
     * argument travels in the extra map.
     */
    private static final String LOSS_NOTICE = "loss 120 CNY OTHER OTHER {biddingReason=1}";
    /**
     * A new test instance, and so a fresh adapter, is made for each test method.
     */
    private final CustomYTAdapter adapter = new CustomYTAdapter();
    private Activity activity;

    @Before
    public void setUp() {
        Host.reset(100, 0);
        activity = Host.activity();
    }

    /**
     * Clears the callback list so that only what follows is checked, then blocks in Host.await
     * until an onInit callback arrives. This makes the SDK's recorded appId and initParams current
     * before a test reads them.
     */
    private void init() throws Exception {
        Callbacks.RECEIVED.clear();
        adapter.init(activity, new JSONObject().put("appid", "app-1"));
        Host.await("onInit");
    }

    private UniAdCustomBaseLoader load(int type, UniAdSlot slot) throws InterruptedException {
        return Host.load(adapter, type, activity, slot);
    }

    @Test
    public void initHandsTheSdkTheAppidPrivacyAndPersonalisation() throws Exception {
        // An empty appid fails init with 36222411, just as a missing one would.
        adapter.init(activity, new JSONObject().put("appid", ""));
        assertReceived("onInitFail(36222411, appId无效)");
        init();
        SAAllianceAdInitParams params = SAAllianceAdSdk.initParams;
        assertEquals("app-1", SAAllianceAdSdk.appId);
        // With no privacy config set, location, motion sensor and carrier use are all allowed, and
        // personalisation starts off.
        assertTrue(params.canUseLocation && params.canUseMotionSensor && params.canUseCarrier);
        assertFalse(params.enablePersonalized);

        Callbacks.RECEIVED.clear();
        // This config denies only location and is followed by setPrivacyConfig(null). The next
        // init still denies location, so passing null leaves the earlier config in force, and the
        // grants the config does not override stay true.
        adapter.setPrivacyConfig(new UniAdPrivacyConfig() {
            @Override
            public boolean isCanUseLocation() {
                return false;
            }
        });
        adapter.setPrivacyConfig(null);
        // setPersonalAd(true) takes effect at the next init as enablePersonalized.
        adapter.setPersonalAd(true);
        init();
        params = SAAllianceAdSdk.initParams;
        assertFalse(params.canUseLocation);
        assertTrue(params.canUseOaid && params.canUseMac && params.canUseWifiState && params.canUseInstallAppList);
        assertTrue(params.enablePersonalized);
        // The adapter reports the SDK's own version string, and an unknown ad type gives null.
        assertEquals(SAAllianceAdSdk.getYouTuiADNSDKVersion(), adapter.getSDKVersion());
        assertNull(adapter.getAdsByType(-1));
    }

    @Test
    public void nativeFeedRendersShowsItsViewAndReportsBids() throws Exception {
        init();
        // The posId reaches the SDK request unchanged.
        UniAdCustomNativeAdLoader loader = (UniAdCustomNativeAdLoader) load(4, new UniAdSlot("s", 300, 0, null, null));
        assertEquals("s", SAAllianceAdSdk.lastParams.posId);
        UniAdCustomNativeAd ad = loader.ads.get(0);
        // The ad has no view until render, which fills it from the SDK's onRenderSuccess.
        assertNull(ad.getNativeAd());
        ad.render();
        View view = ad.getNativeAd();
        FrameLayout container = Host.container(activity);
        // Attaching the view to a window-backed container makes the SDK report onAdShow and post
        // its close, so the test waits for onAdClosed.
        container.addView(view);
        Host.await("onAdClosed");
        // By the time onAdClosed arrives, the view has been taken off its parent.
        assertNull(view.getParent());
        // The SDK's win notice carries the second argument: onBidSuccess(100, 80) gives "win 80
        // CNY OTHER null", with no extra map. Both bid calls are also echoed to the host as
        // onBidSuccess and onBidFail.
        ad.onBidSuccess(100, 80);
        ad.onBidFail(120, 1);
        ad.destroy();
        assertReceived("setBidPrice(100)", "onLoadSuccess(1 ads)", "onRenderSuccess()", "onAdShow()",
                "onAdClosed(用户不感兴趣)", "onBidSuccess(100, 80)", "onBidFail(120, 1)");
        assertEquals(List.of("win 80 CNY OTHER null", LOSS_NOTICE), SAAllianceAdSdk.notices);
    }

    @Test
    public void splashShowsInTheContainer() throws Exception {
        init();
        UniAdCustomSplashLoader loader = (UniAdCustomSplashLoader) load(1, new UniAdSlot("s", 0, 0, null, null));
        FrameLayout container = Host.container(activity);
        // The loaded splash is shown inside the container the host passes, leaving one child view
        // in it.
        loader.show(container);
        assertEquals(1, container.getChildCount());
        loader.onBidSuccess(100, 80);
        assertReceived("setBidPrice(100)", "onLoadSuccess()", "onAdShow()", "onAdClosed()", "onBidSuccess(100, 80)");
        assertEquals(List.of("win 80 CNY OTHER null"), SAAllianceAdSdk.notices);
    }

    @Test
    public void rewardHandsOnUserAndExtraPlaysToTheRewardAndIsDestroyedOnTheUiThread() throws Exception {
        init();
        UniAdCustomRewardLoader loader = (UniAdCustomRewardLoader) load(9, new UniAdSlot("s", 0, 0, "u1", "e1"));
        // The slot's user id and extra are handed on in the reward request.
        assertEquals("u1", SAAllianceAdSdk.lastParams.userId);
        assertEquals("e1", SAAllianceAdSdk.lastParams.extra);
        assertTrue(loader.isReady());
        loader.show(activity);
        loader.onBidFail(120, 1);
        loader.destroy();
        // destroy takes effect only on the main looper, so the loader still reports ready until
        // the looper is idled.
        assertTrue(loader.isReady());
        shadowOf(getMainLooper()).idle();
        assertFalse(loader.isReady());
        assertReceived("setBidPrice(100)", "onLoadSuccess()", "onAdShow()", "onReward()", "onAdPlayEnd()",
                "onAdClosed()", "onBidFail(120, 1)");
        assertEquals(List.of(LOSS_NOTICE), SAAllianceAdSdk.notices);

        // An empty user id and extra are sent as null rather than as empty strings.
        load(9, new UniAdSlot("s", 0, 0, "", ""));
        assertNull(SAAllianceAdSdk.lastParams.userId);
        assertNull(SAAllianceAdSdk.lastParams.extra);
    }

    @Test
    public void interstitialShowsOnTheActivity() throws Exception {
        init();
        UniAdCustomInterstitialLoader loader =
                (UniAdCustomInterstitialLoader) load(15, new UniAdSlot("s", 0, 0, null, null));
        // The interstitial is shown on the activity and closes within the same call.
        loader.show(activity);
        loader.onBidFail(120, 1);
        assertReceived("setBidPrice(100)", "onLoadSuccess()", "onAdShow()", "onAdClosed()", "onBidFail(120, 1)");
        assertEquals(List.of(LOSS_NOTICE), SAAllianceAdSdk.notices);
    }

    @Test
    public void eachLoaderFailsWithItsCodesAndPassesSdkErrorsOn() throws Exception {
        // Every loader type must give the same failure codes, so each one is checked in turn.
        for (int type : new int[] {1, 4, 9, 15}) {
            Callbacks.RECEIVED.clear();
            // With no appId, createSAAllianceAd returns null. A load with a valid slot and
            // activity then fails with 36222433.
            SAAllianceAdSdk.appId = null;
            SAAllianceAdSdk.errorCode = 0;
            UniAdCustomBaseLoader loader = adapter.getAdsByType(type);
            // A null slot and an empty posId both fail with 36222431, and a null activity fails
            // with 36222432.
            loader.load(activity, null);
            loader.load(activity, new UniAdSlot("", 0, 0, null, null));
            loader.load(null, new UniAdSlot("s", 0, 0, null, null));
            loader.load(activity, new UniAdSlot("s", 0, 0, null, null));
            // Waits for the last failure, 36222433, before checking all four in order.
            Host.await("onLoadFail(36222433");
            assertReceived("onLoadFail(36222431, posId无效)", "onLoadFail(36222431, posId无效)",
                    "onLoadFail(36222432, activity为空)", "onLoadFail(36222433, 创建SAAllianceAd失败)");
            // init sets appId again, so a load now reaches the SDK. errorCode 40001 then comes
            // back to the host with the SDK's message.
            init();
            SAAllianceAdSdk.errorCode = 40001;
            load(type, new UniAdSlot("s", 0, 0, null, null));
            assertReceived("onLoadFail(40001, no ad)");
        }
    }

    @Test
    public void anEcpmThatIsNotAnIntegerSetsNoPrice() throws Exception {
        init();
        // 12.5 is not an integer, so each load is expected to succeed with onLoadSuccess first and
        // no setBidPrice before it.
        SAAllianceAdSdk.ecpm = "12.5";
        for (int type : new int[] {1, 4, 9, 15}) {
            load(type, new UniAdSlot("s", 0, 0, null, null));
            assertTrue(Callbacks.RECEIVED.get(0).startsWith("onLoadSuccess"));
        }
    }
}
