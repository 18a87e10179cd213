package net.playerutils

import android.content.Context
import android.os.Build

/**
 * What the player's requests and tracking say about the app and the device: package and version,
 * user agent, and device model and OS.
 */
class AppInfoProvider(val context: Context) : UserAgentProvider {

    /** Player settings the video data requests read. */
    val settings: Settings
        get() = Settings

    val deviceInfo: DeviceInfo
        get() = DeviceInfo(Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE)

    fun getAppInfo(): AppInfo {
        val appInfo = runCatching {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val packageName: String = context.packageName
            val versionName: String = packageInfo.versionName!!
            // From API 28 the long version code is read; older releases widen the
            // deprecated int code.
            val versionCode = if (Build.VERSION.SDK_INT >= 28) {
                packageInfo.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode.toLong()
            }
            AppInfo(packageName, versionName, versionCode)
        }
        // Any failure reading package info, including a null version name, yields a fixed
        // placeholder instead of throwing.
        return appInfo.getOrDefault(AppInfo("UndefinedApp", "Undefined", 0L))
    }

    override fun getRequestInfo(): AppInfo = getAppInfo()

    // For example "com.example.app/1.2.3 (Android 14; Google Pixel 7)"
    override fun getUserAgent(): String {
        val appInfo = getAppInfo()
        val device = deviceInfo
        return "${appInfo.packageName}/${appInfo.versionName} " +
            "(Android ${device.osVersion}; ${device.manufacturer} ${device.model})"
    }

    /** The device as tracking names it. */
    class DeviceInfo(val manufacturer: String, val model: String, val osVersion: String) {
        fun asString(): String = "$manufacturer $model, Android $osVersion"
    }

    /** The profile names the variant of video data asked for when the caller names none. */
    object Settings {
        fun defaultProfile(): String = "default"
    }
}
