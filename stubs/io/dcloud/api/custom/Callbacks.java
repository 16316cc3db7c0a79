// Stand-in for the ad host (not served by any registry): its record of every callback that a plug-in makes, in order.
package io.dcloud.api.custom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Callbacks {
    /** Each entry reads like the call, e.g. "onLoadFail(200002, slotId is null)". */
    public static final List<String> RECEIVED = Collections.synchronizedList(new ArrayList<>());

    public static void record(String name, Object... values) {
        StringBuilder call = new StringBuilder(name).append('(');
        for (int i = 0; i < values.length; i++) {
            call.append(i == 0 ? "" : ", ").append(values[i]);
        }
        RECEIVED.add(call.append(')').toString());
    }
}
