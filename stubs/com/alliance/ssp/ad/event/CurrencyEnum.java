// Stand-in for the YT ad SDK (com.alliance.ssp.ad; no registry serves it).
package com.alliance.ssp.ad.event;

public enum CurrencyEnum {
    CNY
}
