// Stand-in for the BZ ad SDK (no registry serves it): the privacy questions the SDK asks the app, with its defaults.
package com.beizi.fusion;

public class BeiZiCustomController {
    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseOaid() {
        return true;
    }

    public boolean forbidSensor() {
        return false;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }
}
