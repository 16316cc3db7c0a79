// Stand-in for the YT ad SDK (com.alliance.ssp.ad; no registry serves it).
package com.alliance.ssp.ad.api;

public interface YTAdInitSdkListener {
    void initResult(boolean success, String msg);
}
