/*
 * Reads the screen size and density from the context's display metrics.
 */
package io.dcloud.sdk.poly.adapter.custom.bz.util;

import android.content.Context;

public class UIUtil {

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 像素转换为dp, rounded to the nearest.
     */
    public static int px2dip(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // On a 3x screen, 1082 px gives 1082 / 3 + 0.5 = 361.17, cut to 361, and 600 px gives
        // exactly 200.
        return (int) (pxValue / scale + 0.5f);
    }
}
