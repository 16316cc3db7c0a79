// Stand-in for the YT ad SDK (com.alliance.ssp.ad; no registry serves it): one ad request, kept as set for tests to read.
package com.alliance.ssp.ad.api;

public class SAAllianceAdParams {
    public String posId;
    public int expressViewAcceptedWidth;
    public int expressViewAcceptedHeight;
    public String userId;
    public String extra;

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setExpressViewAcceptedWidth(int width) {
        this.expressViewAcceptedWidth = width;
    }

    public void setExpressViewAcceptedHeight(int height) {
        this.expressViewAcceptedHeight = height;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
