// Stand-in for the ad host's plug-in API (not served by any registry): the reward ad loader.
package io.dcloud.api.custom.type.reward;

import android.app.Activity;

import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

public abstract class UniAdCustomRewardLoader extends UniAdCustomBaseLoader {
    public abstract void show(Activity activity);
}
