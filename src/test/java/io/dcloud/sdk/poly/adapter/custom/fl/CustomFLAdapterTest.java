/*
 * Drives CustomFLAdapter's reward path as the host does: init with a JSON config, load through
 * Host.load as ad type 9, show, report bid results and destroy. Assertions check two things. One
 * is the ordered callbacks the host receives, checked with assertReceived. The other is what YdSdk
 * and YdVideo record: the appid, the request's key, userId and customData, and the win and loss
 * results. Switches on YdVideo (skips, rewards, errorCode) steer a show or load into the skip,
 * no-reward and SDK-error cases.
 */
package io.dcloud.sdk.poly.adapter.custom.fl;

import static io.dcloud.sdk.poly.adapter.custom.Host.assertReceived;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fl.saas.ydsdk.YdSdk;
import com.fl.saas.ydsdk.YdVideo;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.reward.UniAdCustomRewardLoader;
import io.dcloud.sdk.poly.adapter.custom.Host;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The FL reward job as the host drives it through CustomFLAdapter. */
@RunWith(RobolectricTestRunner.class)
public class CustomFLAdapterTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets a fresh adapter;
     * only static state such as the YdVideo switches can carry over between tests.
     */
    private final CustomFLAdapter adapter = new CustomFLAdapter();
    private Activity activity;

    @Before
    public void setUp() {
        // Runs before each test so that every test asserts against the same starting host state.
        Host.reset(100, 0);
        activity = Host.activity();
    }

    /**
     * The cast shows that type 9 yields the reward loader. The slot carries the slot id, zero
     * width and height, user id u1 and extra e1, which the first test expects to reach YdVideo as
     * key, userId and customData.
     */
    private UniAdCustomRewardLoader load(String slotId) throws InterruptedException {
        return (UniAdCustomRewardLoader) Host.load(adapter, 9, activity, new UniAdSlot(slotId, 0, 0, "u1", "e1"));
    }

    @Test
    public void rewardLoadsPlaysToTheRewardSkipsAndUploadsBids() throws Exception {
        adapter.init(activity, new JSONObject().put("appid", "app-1"));
        assertReceived("onInitSuccess()");
        assertEquals("app-1", YdSdk.appId);
        // The FL adapter serves no loader for type 1, so the host gets null for it.
        assertNull(adapter.getAdsByType(1));

        UniAdCustomRewardLoader loader = load("s");
        assertEquals("s u1 e1", YdVideo.last.key + " " + YdVideo.last.userId + " " + YdVideo.last.customData);
        assertTrue(loader.isReady());
        loader.show(activity);
        // A win reaches YdVideo with both prices as given ("win 100 80"). The loss for
        // onBidFail(120, 1) is recorded as "loss 120 0", so the host's second argument is not
        // passed on.
        loader.onBidSuccess(100, 80);
        loader.onBidFail(120, 1);
        loader.destroy();
        // destroy leaves the loader no longer ready, here at once and without idling a looper.
        assertFalse(loader.isReady());
        assertReceived("setBidPrice(100)", "onLoadSuccess()", "onAdShow()", "onReward()", "onAdPlayEnd()", "onAdClosed()");
        assertEquals(List.of("win 100 80", "loss 120 0"), YdVideo.results);

        // With skips on, the show ends with onAdSkip in place of onReward and onAdPlayEnd.
        YdVideo.skips = true;
        load("s").show(activity);
        assertReceived("setBidPrice(100)", "onLoadSuccess()", "onAdShow()", "onAdSkip()", "onAdClosed()");
    }

    @Test
    public void aMissingAppidAnEmptySlotIdOrAnSdkErrorFails() throws Exception {
        adapter.init(activity, new JSONObject());
        // Without an appid, init fails with 330001 and YdSdk is given no appid.
        assertReceived("onInitFail(330001, appid is null)");
        assertNull(YdSdk.appId);
        load("");
        // An empty slot id fails the load with 330002.
        assertReceived("onLoadFail(330002, posId无效)");
        // An SDK error reaches the host with the SDK's own code and message.
        YdVideo.errorCode = 40001;
        load("s");
        assertReceived("onLoadFail(40001, no ad)");
    }

    @Test
    public void aVideoCompletedWithoutARewardReportsNoPlayEnd() throws Exception {
        // With rewards off, the video is shown and closed without onReward, and no onAdPlayEnd is
        // reported either.
        YdVideo.rewards = false;
        load("s").show(activity);
        assertReceived("setBidPrice(100)", "onLoadSuccess()", "onAdShow()", "onAdClosed()");
    }
}
