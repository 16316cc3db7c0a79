package io.dcloud.sdk.poly.adapter.custom.fl;

import static io.dcloud.sdk.poly.adapter.custom.Host.assertReceived;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fl.saas.ydsdk.YdVideo;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.sdk.poly.adapter.custom.Host;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The FL reward loader as the host drives a loader; no adapter in this code hands it out. */
@RunWith(RobolectricTestRunner.class)
public class CustomFLRewardAdTest {
    private final CustomFLRewardAd loader = new CustomFLRewardAd();
    private Activity activity;

    @Before
    public void setUp() {
        Host.reset(100, 0);
        activity = Host.activity();
        loader.setBidType(1);
    }

    @Test
    public void rewardLoadsPlaysToTheRewardAndUploadsBids() {
        loader.load(activity, new UniAdSlot("s", 0, 0, "u1", "e1"));
        assertEquals("s u1 e1", YdVideo.last.key + " " + YdVideo.last.userId + " " + YdVideo.last.customData);
        assertTrue(loader.isReady());
        loader.show(activity);
        loader.onBidSuccess(100, 80);
        loader.onBidFail(120, 1);
        loader.destroy();
        assertFalse(loader.isReady());
        assertReceived("setBidPrice(100)", "onLoadSuccess()", "onAdShow()", "onReward()", "onAdPlayEnd()", "onAdClosed()");
        assertEquals(List.of("win 100 80", "loss 120 0"), YdVideo.results);
    }

    @Test
    public void anEmptySlotIdOrAnSdkErrorFailsTheLoad() {
        loader.load(activity, new UniAdSlot("", 0, 0, null, null));
        YdVideo.errorCode = 40001;
        loader.load(activity, new UniAdSlot("s", 0, 0, null, null));
        assertReceived("onLoadFail(330002, posId无效)", "onLoadFail(40001, no ad)");
    }
}
