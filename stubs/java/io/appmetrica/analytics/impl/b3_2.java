// Stand-in for the maker's AppMetrica SDK (not the real SDK): reads the app standby bucket from the
// usage stats service it is handed.
package io.appmetrica.analytics.impl;

import android.app.usage.UsageStatsManager;
import android.os.Build;

public class b3_2 {

    public static Object b(B2_2 holder, UsageStatsManager manager) {
        if (manager == null || Build.VERSION.SDK_INT < 28) {
            return null;
        }
        return manager.getAppStandbyBucket();
    }
}
