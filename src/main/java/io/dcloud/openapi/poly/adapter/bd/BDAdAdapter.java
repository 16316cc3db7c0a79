/*
 * Picks a Baidu loader for an ad slot by its numeric type and passes personalization and privacy
 * settings to the shared BDInit singleton. The version methods report both the linked SDK's own
 * version and a fixed adapter version.
 */
package io.dcloud.openapi.poly.adapter.bd;

import android.app.Activity;

import com.baidu.mobads.sdk.api.AdSettings;

import io.dcloud.openapi.core.DCloudAOLManager;
import io.dcloud.openapi.core.adapter.IAdAdapter;
import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.module.DCBaseAOLLoader;

public class BDAdAdapter implements IAdAdapter {

    @Override
    public DCBaseAOLLoader getAd(Activity activity, DCloudAOLSlot slot) {
        // Stays null for any other type, so a slot of type 2 makes getAd return null.
        DCBaseAOLLoader baoLoader = null;
        if (slot.getType() == 9) { // 激励视频
            baoLoader = new BDRewardAOL(slot,activity);
        }else if(slot.getType() == 1){ // 开屏
            baoLoader = new BDSplashAOL(slot,activity);
        }else if(slot.getType() == 4){ // feed流
            baoLoader = new BDFlowAOLLoader(slot,activity);
        }else if(slot.getType() == 15){ // 插屏
            baoLoader = new BDInterstitialAOL(slot,activity);
        }
        return baoLoader;
    }

    @Override
    public void setPersonalAd(boolean isPersonal) {
        BDInit.getInstance().setPersonalAd(isPersonal);
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public String getSDKVersion() {
        return AdSettings.getSDKVersion();
    }

    @Override
    public String getAdapterSDKVersion(){
        // Fixed text, unlike getSDKVersion, which asks the linked SDK at runtime.
        return "6.5.0";
    }

    @Override
    public void updatePrivacyConfig(DCloudAOLManager.PrivacyConfig pConfig) {
        BDInit.getInstance().setCustomPermission(pConfig);
    }
}
