package app.core

import android.os.Build

public class AppInfoProvider {

    public val deviceName: String
        get() = "${Build.MANUFACTURER} ${Build.MODEL}"

    // SampleApp/2.22.01315 (Android 7.0; samsung SM-A520F)
    public val userAgent: String
        get() = "SampleApp/2.22.01315 (Android ${Build.VERSION.RELEASE}; $deviceName)"
}
