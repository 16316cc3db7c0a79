// Stand-in for the ad host's plug-in API (not served by any registry): the user's privacy answers, all allowed unless
// the host overrides one.
package io.dcloud.api.custom.base;

public class UniAdPrivacyConfig {
    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanGetOAID() {
        return true;
    }

    public boolean isCanUseSensor() {
        return true;
    }

    public boolean isCanGetAndroidId() {
        return true;
    }

    public boolean isCanGetMacAddress() {
        return true;
    }

    public boolean isCanGetInstallAppList() {
        return true;
    }

    public boolean isCanUseSimOperator() {
        return true;
    }
}
