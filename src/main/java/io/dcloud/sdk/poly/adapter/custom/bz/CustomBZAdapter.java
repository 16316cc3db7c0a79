/*
 * Plugs the BeiZis SDK into the uni-ad custom adapter API. init checks the appid from config and
 * starts the SDK with a privacy controller. getAdsByType hands out one of four loader classes by
 * numeric type, and the other overrides pass personalization and version queries through to the
 * SDK. The controller reads mUniAdPrivacyConfig, which setPrivacyConfig stores, so whatever config
 * is stored when the SDK asks decides each answer.
 */
package io.dcloud.sdk.poly.adapter.custom.bz;

import android.content.Context;
import android.text.TextUtils;

import com.beizi.fusion.BeiZiCustomController;
import com.beizi.fusion.BeiZis;

import io.dcloud.api.custom.UniAdCustomAdapter;
import io.dcloud.api.custom.base.UniAdPrivacyConfig;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

import org.json.JSONObject;

/**
 *
 * 贝知  control
 */

public class CustomBZAdapter extends UniAdCustomAdapter {


    /**
     * Set only by setPrivacyConfig; while it is null, each controller method falls back to the
     * BeiZiCustomController default.
     */
    private UniAdPrivacyConfig mUniAdPrivacyConfig;


    @Override
    public UniAdCustomBaseLoader getAdsByType(int type) {
        // Stays null for any type other than 4, 15, 1 or 9, so an unknown type returns null rather
        // than throwing; each call builds a fresh loader.
        UniAdCustomBaseLoader loader = null;
        switch (type) {
            case 4:
                loader = new CustomBZNativeAdLoader();
                break;
            case 15:
                loader = new CustomBZInterstitialAd();
                break;
            case 1:
                loader = new CustomBZSplashAd();
                break;
            case 9:
                loader = new CustomBZRewardAd();
                break;
            default:
                break;
        }
        return loader;

    }

    // config 中需提供 appid
    @Override
    public void init(Context context, JSONObject config) {
        // A missing config, a missing key and an empty value all end in the same
        // onInitFail(100001) and skip BeiZis.init; e.g. {"appid":""} passes has() but fails the
        // isEmpty check.
        if(config == null) {
            onInitFail(100001, "appid is null");
            return;
        }
        if(!config.has("appid")){
            onInitFail(100001, "appid is null");
            return;
        }
        String appid = config.optString("appid");
        if(TextUtils.isEmpty(appid)){
            onInitFail(100001, "appid is null");
            return;
        }
        BeiZis.init(context, appid, new BeiZiCustomController() {
            // The anonymous controller reads mUniAdPrivacyConfig on each query instead of copying
            // it at init, so a config stored later through setPrivacyConfig still governs later
            // queries.
            @Override
            public boolean isCanUseLocation() {
                if(mUniAdPrivacyConfig != null){
                    return mUniAdPrivacyConfig.isCanUseLocation();
                }
                return super.isCanUseLocation();
            }

            @Override
            public boolean isCanUseWifiState() {
                if(mUniAdPrivacyConfig != null){
                    return mUniAdPrivacyConfig.isCanUseWifiState();
                }
                return super.isCanUseWifiState();
            }

            @Override
            public boolean isCanUsePhoneState() {
                if(mUniAdPrivacyConfig != null){
                    return mUniAdPrivacyConfig.isCanUsePhoneState();
                }
                return super.isCanUsePhoneState();
            }

            @Override
            public boolean isCanUseOaid() {
                if(mUniAdPrivacyConfig != null){
                    return mUniAdPrivacyConfig.isCanGetOAID();
                }
                return super.isCanUseOaid();
            }

            // Inverted because the SDK asks whether sensors are forbidden while the config says
            // whether they may be used: isCanUseSensor false gives forbidSensor true.
            @Override
            public boolean forbidSensor() {
                if(mUniAdPrivacyConfig != null){
                    return !mUniAdPrivacyConfig.isCanUseSensor();
                }
                return super.forbidSensor();
            }


            @Override
            public boolean isCanUseAndroidId() {
                if(mUniAdPrivacyConfig != null){
                    return mUniAdPrivacyConfig.isCanGetAndroidId();
                }
                return super.isCanUseAndroidId();
            }

        });
        // Reported as soon as BeiZis.init returns; nothing here waits for an SDK completion
        // signal.
        onInitSuccess();
    }

    @Override
    public int getAdapterVersion() {
        return 5220;
    }

    @Override
    public void setPersonalAd(boolean personalAd) {
        // Only false is forwarded; true leaves the SDK's personalization setting as it was.
        if(!personalAd){
            BeiZis.setSupportPersonalized(false);
        }
    }


    @Override
    public String getSDKVersion() {
        return BeiZis.getSdkVersion();
    }


    @Override
    public void setPrivacyConfig(UniAdPrivacyConfig uniAdPrivacyConfig) {
        // The base class gets the config as well as the local field that the controller reads.
        super.setPrivacyConfig(uniAdPrivacyConfig);
        mUniAdPrivacyConfig = uniAdPrivacyConfig;
    }
}
