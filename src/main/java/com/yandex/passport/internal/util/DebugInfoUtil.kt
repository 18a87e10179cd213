package com.yandex.passport.internal.util

import android.content.ContentResolver
import android.content.pm.PackageManager
import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import org.json.JSONObject

/**
 * Collects what a developer needs to know about the SDK in this application (package, version,
 * device id, accounts in the system account manager) as text for the debug info dialog.
 */
internal class DebugInfoUtil(
    private val packageName: String,
    private val packageManager: PackageManager,
    private val contentResolver: ContentResolver,
    private val analyticsHelper: AnalyticsHelper?,
    private val androidAccountManagerHelper: AndroidAccountManagerHelper,
    private val accountsRetriever: BootstrappedAccountsRetriever,
    private val experimentsHolder: ExperimentsHolder?,
) {

    /** The debug info, one "name: value" line each; blocks on the package manager. */
    fun collect(): String = buildString {
        fields().forEach { (name, value) -> appendLine("$name: $value") }
    }

    /** The same debug info as a JSON object, for the provider's `GetDebugJSon`. */
    val debugJSon: String
        get() = JSONObject().also { json -> fields().forEach { (name, value) -> json.put(name, value ?: JSONObject.NULL) } }.toString()

    private fun fields(): List<Pair<String, Any?>> {
        @Suppress("DEPRECATION")
        val packageInfo = try {
            packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        return listOf(
            "package" to packageName,
            "version" to packageInfo?.versionName,
            "device id" to analyticsHelper?.getDeviceId(),
            "accounts" to androidAccountManagerHelper.getAccounts().size,
        )
    }
}

/** The debug info of the process's application, read through the process component. */
internal val PassportProcessGlobalComponent.debugInfoUtil: DebugInfoUtil
    get() = DebugInfoUtil(
        applicationContext.packageName,
        applicationContext.packageManager,
        applicationContext.contentResolver,
        null,
        androidAccountManagerHelper,
        accountsRetriever,
        null,
    )
