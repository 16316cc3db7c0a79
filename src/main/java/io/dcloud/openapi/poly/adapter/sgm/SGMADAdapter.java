/*
 * Maps a DCloud ad slot to a WindAds-backed loader by the slot's type code, and forwards
 * personalization and privacy settings to the shared SGMInit singleton.
 */
package io.dcloud.openapi.poly.adapter.sgm;

import android.app.Activity;

import com.sigmob.windad.WindAds;

import io.dcloud.openapi.core.DCloudAOLManager;
import io.dcloud.openapi.core.adapter.IAdAdapter;
import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.module.DCBaseAOLLoader;

public class SGMADAdapter implements IAdAdapter {
    @Override
    public DCBaseAOLLoader getAd(Activity activity, DCloudAOLSlot codeId) {
        int type = codeId.getType();
        // Types 7 and 15 share the interstitial loader; any unlisted type returns null, so callers
        // must check before loading.
        switch (type) {
            case 7:
            case 15:
                return new SGMInterstitialAOL(codeId, activity);
            case 9:
                return new SGMRewardAOL(codeId, activity);
            case 1:
                return new SGMSplashAOL(codeId, activity);
            default:
                return null;
        }
    }

    @Override
    public void setPersonalAd(boolean isPersonal) {
        SGMInit.getInstance().setPersonalAd(isPersonal);
    }

    @Override
    public boolean isSupport() {
        // Reports support unconditionally, without checking the SDK.
        return true;
    }

    @Override
    public String getSDKVersion() {
        return WindAds.getVersion();
    }

    @Override
    public String getAdapterSDKVersion() {
        // Fixed string, unlike getSDKVersion, which reads the linked library at runtime.
        return "6.5.0.0521";
    }

    @Override
    public void updatePrivacyConfig(DCloudAOLManager.PrivacyConfig privacyConfig) {
        SGMInit.getInstance().setCustomPermission(privacyConfig);
    }
}
