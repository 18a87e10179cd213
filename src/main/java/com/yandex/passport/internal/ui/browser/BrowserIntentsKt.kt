package com.yandex.passport.internal.ui.browser

import logging.LogLevel
import logging.Logger
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import androidx.browser.customtabs.CustomTabsIntent

fun getN2bAuthUri(context: Context): Uri =
    Uri.Builder().scheme("${context.packageName}.passport").authority("n2b_auth").build()

fun getSocialRedirectPrefix(
    context: Context
): String = String.format("%s.%s://%s/", context.packageName, "passport", "social")

fun isDefaultBrowserInEcosystem(packageManager: PackageManager): Boolean {
    val packages = setOf(
        Browser.YA_BRO,
        Browser.YA_BRO_BETA,
        Browser.YA_BRO_ALPHA,
        Browser.YA_SEARCHAPP,
        Browser.YA_SEARCHAPP_BETA,
        Browser.YA_START,
        Browser.YA_START_BETA
    )
    if (packages.isEmpty()) return false
    val url = Uri.parse("https://portal.example/")
    val intent = Intent(Intent.ACTION_VIEW, url)
    // The default-only match resolves to the chosen handler, or to the system chooser when no
    // default is set, whose package is not in the set.
    val resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
    val defaultBrowser = resolveInfo?.activityInfo?.packageName
    return packages.any { it.packageName == defaultBrowser }
}


/**
 * Open URL in the most suitable browser:
 * * default system browser if it is listed in [Browser]
 * * otherwise the installed browser from [Browser] with the highest priority
 * * if that fails, a plain ACTION_VIEW intent
 */
fun openUrlInBrowser(context: Context, url: String): ExternalUrlResult {
    val uri = Uri.parse(url)
    val browserPackageName: String? = try {
        val packageName = findBestBrowserPackage(context.packageManager)
        val launchConfig = CustomTabsIntent.Builder().build()
        // NEW_TASK is needed because the context may not be an Activity; a null package leaves the
        // target unset.
        launchConfig.intent.setPackage(packageName).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        launchConfig.intent.data = uri
        context.startActivity(launchConfig.intent, launchConfig.startAnimationBundle)
        packageName
    } catch (e: Exception) {
        // Any exception from the preferred launch, including a missing activity, falls back to an
        // unrestricted ACTION_VIEW intent.
        try {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.ERROR, null, "Error searching for the best browser. Fallback to startActivity", e)
            }
            Intent(Intent.ACTION_VIEW, uri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .also { context.startActivity(it) }
        } catch (e1: Exception) {
            // Only a failure of the fallback too is reported as Failure; every other path returns
            // Success.
            return ExternalUrlResult.Failure
        }
        null
    }
    if (Logger.isEnabled()) {
        Logger.log(LogLevel.DEBUG, null, "OpenExternalUrl: $uri")
    }

    return ExternalUrlResult.Success(
        targetPackageName = browserPackageName,
    )
}

/**
 * List of browsers in order of priority
 */
enum class Browser(val packageName: String) {
    // Ecosystem apps
    YA_BRO("com.yandex.browser"),
    YA_BRO_BETA("com.yandex.browser.beta"),
    YA_BRO_ALPHA("com.yandex.browser.alpha"),
    YA_SEARCHAPP("com.yandex.searchapp"),
    YA_SEARCHAPP_BETA("com.yandex.searchapp.beta"),
    YA_START("ru.yandex.searchplugin"),
    YA_START_BETA("ru.yandex.searchplugin.beta"),

    // Chrome implementations
    CHROME("com.android.chrome"),
    CHROME_BETA("com.android.chrome.beta"),
    CHROME_DEV("com.android.chrome.dev"),

    // Other browsers
    FIREFOX("org.mozilla.firefox"),
    HUAWEI("com.huawei.browser"),
    XIAOMI("com.mi.globalbrowser"),
    OPERA("com.opera.browser"),
    SAMSUNG("com.sec.android.app.sbrowser");
}

/** The package of the browser that pages are opened in (see findBestBrowserPackage), or null. */
fun defaultBrowserPackage(context: Context): String? = findBestBrowserPackage(context.packageManager)

/** True when none of the browsers listed in [Browser] is installed. */
fun hasNoSuitableBrowser(packageManager: PackageManager): Boolean = findBestBrowserPackage(packageManager) == null

/**
 * @return the system browser if it is listed in [Browser], otherwise the installed browser
 * with the minimal ordinal, or null if none is installed
 */
private fun findBestBrowserPackage(packageManager: PackageManager): String? {
    val url = Uri.parse("https://portal.example/")
    val intent = Intent(Intent.ACTION_VIEW, url)

    // A resolved system default wins only when it is one of the listed browsers.
    val resolveInfo = packageManager.resolveActivity(
        intent,
        PackageManager.MATCH_DEFAULT_ONLY or PackageManager.MATCH_ALL
    )
    if (resolveInfo != null) {
        val systemBrowser = resolveInfo.activityInfo.packageName
        val suitableBrowserPackage = Browser.values().firstOrNull { TextUtils.equals(systemBrowser, it.packageName) }
        if (suitableBrowserPackage != null) {
            return systemBrowser
        }
    }
    val list = packageManager.queryIntentActivities(
        intent,
        PackageManager.MATCH_DEFAULT_ONLY or PackageManager.MATCH_ALL
    )

    var bestBrowserPackage: Browser? = null
    // For example, if Chrome and Firefox are both installed, CHROME has the lower ordinal and is
    // picked.
    list.forEach { listInfo ->
        Browser.values().forEach loop@{
            if (listInfo.activityInfo.packageName == it.packageName) {
                // the lower the ordinal, the higher the priority
                if (null == bestBrowserPackage || bestBrowserPackage!!.ordinal > it.ordinal) {
                    bestBrowserPackage = it
                }
            }
        }
    }

    return bestBrowserPackage?.packageName
}

/**
 * Nothing in these files reads these extras, though SocialBrowserActivity reads the data Uri.
 */
fun createIntent2(context: Context, uri: Uri, targetPackageName: String?, skipSettingPackage: Boolean): Intent =
    Intent(context, SocialBrowserActivity::class.java).apply {
        data = uri
        putExtra("target-package-name", targetPackageName)
        putExtra("skip-setting-target-package-name", skipSettingPackage)
    }

sealed interface ExternalUrlResult {
    data class Success(
        // Null when no known browser was chosen or the fallback intent was used
        val targetPackageName: String?,
    ) : ExternalUrlResult

    object Failure : ExternalUrlResult
}
