/*
 * Picks a KS ad loader for a slot by its numeric type, reports whether the device and SDK are
 * supported, and passes personal-ad and privacy settings on to the shared KSInit instance.
 */
package io.dcloud.openapi.poly.adapter.ks;

import android.app.Activity;
import android.os.Build;

import com.kwad.sdk.api.KsAdSDK;

import io.dcloud.openapi.core.DCloudAOLManager;
import io.dcloud.openapi.core.adapter.IAdAdapter;
import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.module.DCBaseAOLLoader;

public class KSADAdapter implements IAdAdapter {

	@Override
	public DCBaseAOLLoader getAd(Activity activity,DCloudAOLSlot slot) {
	    // Types 4 and 5 share the feed loader, and any type not listed here falls out of the
	    // switch to the null return.
	    switch (slot.getType()) {
            case 7:
                return new KSFullScreenAOL(slot, activity);
            case 9:
                return new KSRewardAOL(slot, activity);
            case 4:
            case 5:
                return new KSFeedAOLLoader(slot, activity);
            case 10:
                return new KSDrawAOLLoader(slot, activity);
            case 1:
                return new KSSplashAOL(slot, activity);
            case 15:
                return new KSInterstitialAOL(slot, activity);
            case 14:
                // The content page class may be absent, so it is loaded by reflection
                try {
                    Class<?> cls = Class.forName("io.dcloud.openapi.poly.adapter.ks.KSContentPage");
                    // Any failure in finding or constructing the class is swallowed, so control
                    // reaches the null return below.
                    return (DCBaseAOLLoader) cls.getConstructor(DCloudAOLSlot.class, Activity.class).newInstance(slot, activity);
                } catch (Exception e) {
                }
        }
		return null;
	}

	@Override
	public void setPersonalAd(boolean allow) {
		KSInit.getInstance().setPersonalAd(allow);
	}

	@Override
	public boolean isSupport() {
		// Only an exact, case-insensitive "x86" ABI is rejected, so "x86_64" still reports
		// support.
		if (Build.CPU_ABI.equalsIgnoreCase("x86")){
			return false;
		}
		return true;
	}

	@Override
	public String getSDKVersion() {
		return KsAdSDK.getSDKVersion();
	}

	@Override
	public String getAdapterSDKVersion() {
		// A fixed string, unlike getSDKVersion, which asks the SDK.
		return "6.5.0";
	}

	@Override
	public void updatePrivacyConfig(DCloudAOLManager.PrivacyConfig config) {
		// Privacy settings are stored on the same KSInit singleton that setPersonalAd uses.
		KSInit.getInstance().setCustomPermission(config);
	}

}
