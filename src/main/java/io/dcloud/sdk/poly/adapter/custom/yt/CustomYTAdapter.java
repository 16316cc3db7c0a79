/*
 * Connects an external ad SDK to the uni-ad custom adapter framework. getAdsByType turns a numeric
 * ad type into a new loader object. init checks the app id and then starts the SDK on a pool
 * thread. The privacy config from setPrivacyConfig and the flag from setPersonalAd are read only
 * when that task builds the init params, so they take effect here only if set before the task
 * runs. The SDK's init result goes back through the base class's onInitSuccess or onInitFail.
 */
package io.dcloud.sdk.poly.adapter.custom.yt;

import android.content.Context;
import android.text.TextUtils;

import com.alliance.ssp.ad.api.SAAllianceAdInitParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.YTAdInitSdkListener;

import io.dcloud.api.custom.UniAdCustomAdapter;
import io.dcloud.api.custom.base.UniAdPrivacyConfig;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;
import io.dcloud.sdk.poly.adapter.custom.yt.utils.ThreadUtils;

import org.json.JSONObject;

public class CustomYTAdapter extends UniAdCustomAdapter {

    private UniAdPrivacyConfig config;
    private boolean personalAd = false;

    /**
     * Types 1, 4, 9 and 15 each get a new instance of the matching CustomYT class on every call.
     * -1 and any other value return null, meaning this adapter has no loader for that type.
     */
    public UniAdCustomBaseLoader getAdsByType(int type) {
        switch (type) {
            case -1:
                return null;
            case 1:
                return new CustomYTSplashAd();
            case 4:
                return new CustomYTNativeAdLoader();
            case 9:
                return new CustomYTRewardAd();
            case 15:
                return new CustomYTInterstitialAd();
            default:
                break;
        }
        return null;
    }

    @Override
    public void init(final Context context, final JSONObject jsonObject) {
        // optString returns an empty string, not null, when the key is absent, so the isEmpty
        // check rejects a missing appid and a blank one alike.
        String appId = jsonObject.optString("appid");
        if (TextUtils.isEmpty(appId)) {
            super.onInitFail(36222411, "appId无效");
            return;
        }
        // init returns at once; the outcome arrives later, either from the SDK listener or from
        // the early failure above.
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {

                // While no privacy config has been stored (config null), every collection
                // permission defaults to true. Otherwise each permission copies its config getter.
                // personalAd stays false unless setPersonalAd was called first.
                SAAllianceAdInitParams saAllianceAdInitParams = new SAAllianceAdInitParams.Builder()
                        .setDebug(true)// 是否开启Debug调试模式
                        .setCanUseLocation((null == config || config.isCanUseLocation()))//设置是否允许sdk收集地理位置信息
                        .setCanUseOaid((null == config || config.isCanGetOAID()))//设置是否允许sdk收集oaid信息
                        .setCanUseMac((null == config || config.isCanGetMacAddress()))//设置是否允许sdk收集设备mac地址信息
                        .setCanUseWifiState((null == config || config.isCanUseWifiState()))//设置是否允许sdk收集设备wifi状态
                        .setCanUseInstallAppList((null == config || config.isCanGetInstallAppList()))//设置是否允许sdk收集设备安装的应用列表
                        .setCanUseMotionSensor((null == config || config.isCanUseSensor()))//设置是否允许sdk使用传感器
                        .setCanUseCarrier((null == config || config.isCanUseSimOperator()))//设置是否允许sdk收集手机运营商信息
                        .setEnablePersonalized(personalAd)//设置是否开启个性化
                        .build();

                // The appid is read from jsonObject a second time; it is the same non-empty value
                // checked above.
                SAAllianceAdSdk.init(jsonObject.optString("appid"), context, saAllianceAdInitParams, new YTAdInitSdkListener() {
                    @Override
                    public void initResult(boolean success, String msg) {
                        // The SDK's own result decides: success, or 36222412 with its message.
                        if (success) {
                            CustomYTAdapter.super.onInitSuccess();
                        } else {
                            CustomYTAdapter.super.onInitFail(36222412, msg);
                        }
                    }
                });
            }
        });

    }

    @Override
    public void setPrivacyConfig(UniAdPrivacyConfig uniAdPrivacyConfig) {
        // A null argument is ignored and keeps any earlier config. Once a config is set, the
        // allow-all defaults in init cannot come back.
        if (null != uniAdPrivacyConfig) {
            this.config = uniAdPrivacyConfig;
        }
    }

    @Override
    public int getAdapterVersion() {
        return 102;
    }

    @Override
    public void setPersonalAd(boolean personalAd) {
        // This adapter passes the flag to the SDK only when init's task builds the params.
        this.personalAd = personalAd;
    }

    @Override
    public String getSDKVersion() {
        // Comes from the SDK at runtime, unlike the fixed number from getAdapterVersion.
        return SAAllianceAdSdk.getYouTuiADNSDKVersion();
    }
}
