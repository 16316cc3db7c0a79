// Stand-in for the YT ad SDK (com.alliance.ssp.ad; no registry serves it): the init parameters, kept as set for tests to read.
package com.alliance.ssp.ad.api;

public class SAAllianceAdInitParams {
    public boolean debug;
    public boolean canUseLocation;
    public boolean canUseOaid;
    public boolean canUseMac;
    public boolean canUseWifiState;
    public boolean canUseInstallAppList;
    public boolean canUseMotionSensor;
    public boolean canUseCarrier;
    public boolean enablePersonalized;

    public static class Builder {
        private final SAAllianceAdInitParams params = new SAAllianceAdInitParams();

        public Builder setDebug(boolean value) {
            params.debug = value;
            return this;
        }

        public Builder setCanUseLocation(boolean value) {
            params.canUseLocation = value;
            return this;
        }

        public Builder setCanUseOaid(boolean value) {
            params.canUseOaid = value;
            return this;
        }

        public Builder setCanUseMac(boolean value) {
            params.canUseMac = value;
            return this;
        }

        public Builder setCanUseWifiState(boolean value) {
            params.canUseWifiState = value;
            return this;
        }

        public Builder setCanUseInstallAppList(boolean value) {
            params.canUseInstallAppList = value;
            return this;
        }

        public Builder setCanUseMotionSensor(boolean value) {
            params.canUseMotionSensor = value;
            return this;
        }

        public Builder setCanUseCarrier(boolean value) {
            params.canUseCarrier = value;
            return this;
        }

        public Builder setEnablePersonalized(boolean value) {
            params.enablePersonalized = value;
            return this;
        }

        public SAAllianceAdInitParams build() {
            return params;
        }
    }
}
