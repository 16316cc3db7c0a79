/*
 * Posts a task to the main looper through a Handler made fresh for each call; nothing is kept
 * between calls.
 */
package io.dcloud.sdk.poly.adapter.custom.bz.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    /**
     * Runs the task on the main thread, always later: never inside the caller, even when that is the main thread.
     */
    public static void runOnUIThreadByThreadPool(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
