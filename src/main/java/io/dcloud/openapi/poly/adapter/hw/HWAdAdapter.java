/*
 * Adapts the Huawei ads SDK to the IAdAdapter contract: getAd turns a slot's numeric type into a
 * matching loader built from the slot and activity, while personalisation and privacy settings go
 * to the shared HWInit singleton. Support and version queries report on the device ABI, the SDK
 * and a fixed adapter version.
 */
package io.dcloud.openapi.poly.adapter.hw;

import android.app.Activity;
import android.os.Build;

import com.huawei.hms.ads.HwAds;

import io.dcloud.openapi.core.DCloudAOLManager;
import io.dcloud.openapi.core.adapter.IAdAdapter;
import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.module.DCBaseAOLLoader;

public class HWAdAdapter implements IAdAdapter {

    @Override
    public DCBaseAOLLoader getAd(Activity activity, DCloudAOLSlot slotInner){
        // Slot types: 1 splash, 15 interstitial, 9 rewarded, 4 flow
        switch (slotInner.getType()){
            case 1:
                return new HWSplashAOL(slotInner, activity);
            case 15:
                return new HWInterstitialAOL(slotInner, activity);
            case 9:
                return new HWRewardAOL(slotInner, activity);
            case 4:
                return new HWFlowAOLLoader(slotInner, activity);
            default:
                break;
        }
        // Any other slot type yields null, so callers must handle a missing loader.
        return null;
    }

    @Override
    public void setPersonalAd(boolean isPersonalized) {
        HWInit.getInstance().setPersonalAd(isPersonalized);
    }

    @Override
    public boolean isSupport() {

        // Only an exact, case-insensitive match on "x86" disables the adapter; "x86_64" or
        // "arm64-v8a" still count as supported.
        if (Build.CPU_ABI.equalsIgnoreCase("x86")) {
            return false;
        }

        return true;
    }

    @Override
    public String getSDKVersion() {
        return HwAds.getSDKVersion();
    }

    @Override
    public String getAdapterSDKVersion() {
        return "6.5.0";
    }

    @Override
    public void updatePrivacyConfig(DCloudAOLManager.PrivacyConfig privacyConfig) {
        HWInit.getInstance().setCustomPermission(privacyConfig);
    }
}
