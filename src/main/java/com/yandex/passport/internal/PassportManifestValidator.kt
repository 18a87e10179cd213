package com.yandex.passport.internal

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import com.yandex.passport.api.AccountItemBindingWithEncryptedSecret
import com.yandex.passport.legacy.LegacyLogger
import io.appmetrica.analytics.IReporterYandex

/**
 * Checks at start-up that the host application declares what the SDK needs in its manifest.
 * Each check adds an [IllegalStateException] to the list it is given; the caller decides which
 * lists abort start-up.
 */
class PassportManifestValidator(
    val context: Context,
    private val reporter: IReporterYandex,
    val credentials: AccountItemBindingWithEncryptedSecret?,
) {
    val packageManager: PackageManager = context.packageManager
    val packageName: String = context.packageName

    /** Kind of manifest component a check looks for. */
    enum class ComponentType {
        ACTIVITY,
        RECEIVER,
        SERVICE,
        PROVIDER,
    }

    /** The account authenticator service must be declared. */
    fun checkAuthenticatorDeclared(errors: MutableList<IllegalStateException>) {
        val intent = Intent("android.accounts.AccountAuthenticator").setPackage(packageName)
        if (packageManager.queryIntentServices(intent, 0).isEmpty()) {
            addError("Account authenticator service is not declared in AndroidManifest.xml", errors)
        }
    }

    /** The sync adapter service must be declared. */
    fun checkSyncAdapterDeclared(errors: MutableList<IllegalStateException>) {
        val intent = Intent("android.content.SyncAdapter").setPackage(packageName)
        if (packageManager.queryIntentServices(intent, 0).isEmpty()) {
            addError("Sync adapter service is not declared in AndroidManifest.xml", errors)
        }
    }

    /** The permissions the SDK uses for the system accounts must be requested. */
    fun checkAccountPermissions(errors: MutableList<IllegalStateException>) {
        checkPermissions(errors, listOf(Manifest.permission.GET_ACCOUNTS))
    }

    /** The permissions the SDK uses for account sync must be requested. */
    fun checkSyncPermissions(errors: MutableList<IllegalStateException>) {
        checkPermissions(
            errors,
            listOf(Manifest.permission.READ_SYNC_SETTINGS, Manifest.permission.WRITE_SYNC_SETTINGS)
        )
    }

    /** The SDK's own content provider, which marks the passport process, must be declared. */
    fun checkInternalProviderDeclared(errors: MutableList<IllegalStateException>) {
        val declared = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS)
            .providers.orEmpty()
            .any { it.name == "com.yandex.passport.internal.provider.InternalProvider" }
        if (!declared) {
            addError("com.yandex.passport.internal.provider.InternalProvider is not declared in AndroidManifest.xml", errors)
        }
    }

    /** Client credentials must be given for the production environment. */
    fun checkCredentialsSpecified(errors: MutableList<IllegalStateException>) {
        if (credentials == null) {
            addError("Client credentials for the production environment are not specified", errors)
        }
    }

    /**
     * Checks that [className] is declared as a component of [type], exported when [mustBeExported];
     * [purpose] names what the component is for in the error. Returns the component's name.
     */
    fun checkComponentDeclared(
        errors: MutableList<IllegalStateException>,
        className: String,
        purpose: String,
        type: ComponentType,
        mustBeExported: Boolean,
    ): ComponentName {
        val component = ComponentName(packageName, className)
        try {
            val exported = when (type) {
                ComponentType.ACTIVITY -> packageManager.getActivityInfo(component, 0).exported
                ComponentType.RECEIVER -> packageManager.getReceiverInfo(component, 0).exported
                ComponentType.SERVICE -> packageManager.getServiceInfo(component, 0).exported
                ComponentType.PROVIDER -> packageManager.getProviderInfo(component, 0).exported
            }
            if (mustBeExported && !exported) {
                addError("$className ($purpose) must be exported", errors)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            addError("$className ($purpose) is not declared in AndroidManifest.xml", errors)
        }
        return component
    }

    /** Checks that [intent] reaches [className] as a component of [type]. */
    fun checkIntentHandled(
        errors: MutableList<IllegalStateException>,
        className: String,
        intent: Intent,
        type: ComponentType,
    ) {
        intent.setPackage(packageName)
        val resolved = when (type) {
            ComponentType.ACTIVITY -> packageManager.queryIntentActivities(intent, 0).map { it.activityInfo.name }
            ComponentType.RECEIVER -> packageManager.queryBroadcastReceivers(intent, 0).map { it.activityInfo.name }
            ComponentType.SERVICE -> packageManager.queryIntentServices(intent, 0).map { it.serviceInfo.name }
            ComponentType.PROVIDER -> emptyList()
        }
        if (className !in resolved) {
            addError("$className does not handle ${intent.action}", errors)
        }
    }

    /** An intent with [action] and, when given, [category] and data [type]. */
    fun createIntent(action: String, category: String?, type: String?): Intent {
        val intent = Intent(action)
        category?.let { intent.addCategory(it) }
        type?.let { intent.type = it }
        return intent
    }

    /** The sync service must be exported so that the system can bind it. */
    fun checkSyncServiceExported(errors: MutableList<IllegalStateException>, serviceInfo: ServiceInfo) {
        if (!serviceInfo.exported) {
            addError("${serviceInfo.name} must be exported", errors)
        }
    }

    /** Logs every error in [errors] and reports it. */
    fun logErrors(errors: List<IllegalStateException>) {
        for (error in errors) {
            LegacyLogger.d("Passport library verification error", error)
            reporter.reportError("Passport library verification error", error)
        }
    }

    private fun checkPermissions(errors: MutableList<IllegalStateException>, permissions: List<String>) {
        val requested = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions.orEmpty()
        for (permission in permissions) {
            if (permission !in requested) {
                addError("Permission $permission is not requested in AndroidManifest.xml", errors)
            }
        }
    }

    companion object {
        /**
         * Credentials of the SDK's sample application; the sample is not part of this tree, so
         * none are known here.
         */
        @JvmField
        val SAMPLE_CREDENTIALS: AccountItemBindingWithEncryptedSecret? = null

        /** Packages that may use the sample credentials. */
        @JvmField
        val SAMPLE_PACKAGES: Set<String> = emptySet()

        @JvmStatic
        fun addError(message: String, errors: MutableList<IllegalStateException>) {
            errors.add(IllegalStateException(message))
        }
    }
}
