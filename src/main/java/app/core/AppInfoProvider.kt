package app.core

import android.content.Context
import android.os.Build

public class AppInfoProvider(private val context: Context) {

    public val deviceName: String
        get() = "${Build.MANUFACTURER} ${Build.MODEL}"

    // SampleApp/2.22.01315 (Android 7.0; samsung SM-A520F)
    public val userAgent: String
        get() = "SampleApp/2.22.01315 (Android ${Build.VERSION.RELEASE}; $deviceName)"

    /** The installed app's version code, read from its package info. */
    @Suppress("DEPRECATION")
    public fun getVersionCode(): Int =
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
}
