/*
 * Sets up the Passport SDK inside Passport's own process and does nothing elsewhere. It builds SDK
 * properties from stored settings, installs crash reporting and logging, builds the SDK's global
 * component and counts down componentReady, then checks the app manifest and throws the first
 * fatal problem. Only after the check passes does it start the SDK's startup task on a new thread.
 */
package app.account

import android.content.pm.PackageManager
import android.os.Build
import app.init.ApplicationInitializer
import com.yandex.passport.R
import com.yandex.passport.api.Environment2
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.DaggerPassportProcessGlobalComponent
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.internal.provider.InternalProvider
import android.app.Application
import io.appmetrica.analytics.AppMetricaYandex
import com.yandex.rhythm.metrica.push.FirebasePushService

class PassportInitializer : ApplicationInitializer {

    /**
     * Runs on every process start; outside the Passport process the call returns without touching
     * the SDK.
     */
    override fun initialize(context: Application) {
        if (InternalProvider.isInPassportProcess) {
            initPassport(context)
        }
    }

    private fun initPassport(context: Application) {
        val passportStrings = com.yandex.passport.internal.PassportStrings
        val propertiesBuilder = Properties.Builder()
        // Registers the credentials for every environment, and these are later read back for the
        // production check.
        propertiesBuilder.createInitialProviderConfig()
        // The sign-in service's address, when the base settings name one (a debug host).
        propertiesBuilder.backendHost = context.getSharedPreferences("base_config", android.content.Context.MODE_PRIVATE)
            .getString("passport_host_key", null)
        // The same service serves the web sign-in pages.
        propertiesBuilder.frontendUrlOverride = propertiesBuilder.backendHost
        // The app's push token, that its push service keeps, for the SDK's push subscriptions.
        propertiesBuilder.pushTokenProvider = {
            context.getSharedPreferences(FirebasePushService.PREFERENCES, android.content.Context.MODE_PRIVATE)
                .getString(FirebasePushService.KEY_TOKEN, null)
        }
        val passportProperties = Properties.Factory.from(propertiesBuilder)

        if (InternalProvider.isInPassportProcess) {
            // One reporter serves crash reporting, the DI graph and the manifest check below.
            val reporterInternal = AppMetricaYandex.getReporter(context, "00000000-0000-0000-0000-000000000000")
            // The same key-value pair is set on the reporter's app environment and on the error
            // environment, so crash reports carry it too.
            reporterInternal.putAppEnvironmentValue("am_version", "7.42.1")
            AppMetricaYandex.putErrorEnvironmentValue("am_version", "7.42.1")

            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            // Without an existing default handler no Passport handler is installed; when one
            // exists, the new handler keeps it as its fallback and reports through the reporter.
            if (defaultUncaughtExceptionHandler != null) {
                val exceptionHandler = com.yandex.passport.internal.PassportUncaughtExceptionHandler()
                exceptionHandler.defaultHandler = defaultUncaughtExceptionHandler
                exceptionHandler.reporter = reporterInternal
                Thread.setDefaultUncaughtExceptionHandler(exceptionHandler)
            }

            PassportDi.reporter = reporterInternal

            // The legacy logger writes to the properties' logging delegate, which may be null.
            com.yandex.passport.legacy.LegacyLogger.sink = passportProperties.loggingDelegate

            val message = "=".repeat(20)
            com.yandex.passport.legacy.LegacyLogger.log(6, message, null)
            com.yandex.passport.legacy.LegacyLogger.log(6, "LOGGER ENABLED IN RELEASE BUILD", null)
            com.yandex.passport.legacy.LegacyLogger.log(6, "=".repeat(20), null)

            val logger = com.yandex.passport.internal.logging.Logging
            val logSink = passportProperties.loggingDelegate
            // With no logging delegate the Disabled logger is used, so Logging.delegate is always
            // set and the check below needs no null test.
            val logDelegate: com.yandex.passport.internal.logging.Logging.Logger = if (logSink != null) {
                com.yandex.passport.internal.logging.LogAdapter(logSink)
            } else {
                com.yandex.passport.internal.logging.Logging.Logger.Disabled
            }
            com.yandex.passport.internal.logging.Logging.delegate = logDelegate
            com.yandex.passport.common.util.ApplicationContextHolder.applicationContext = context.applicationContext
            com.yandex.passport.internal.PassportStrings.init(context)

            // The debug line is written only when a real logger is attached.
            if (com.yandex.passport.internal.logging.Logging.delegate.isEnabled) {
                logger.log(com.yandex.passport.internal.logging.Logging.LogLevel.DEBUG, null, "initialize component")
            }

            val result = Properties.Factory.from(passportProperties)
            PassportDi.globalComponent = DaggerPassportProcessGlobalComponent.builder()
                .setApplicationContext(context).setIReporterInternal(reporterInternal).setProperties(result).build()
            // Counting down releases code waiting for the component; if any step above throws,
            // this is never reached and such waiters stay blocked.
            PassportDi.componentReady.countDown()

            // Null when no production credentials were registered; the validator receives that
            // value as is.
            val credentials = passportProperties.credentialsMap[Environment2.PRODUCTION]
            val validator = com.yandex.passport.internal.PassportManifestValidator(context, reporterInternal, credentials)
            val packageManager = validator.packageManager
            val validatorContext = validator.context
            val packageName = validator.packageName
            com.yandex.passport.legacy.LegacyLogger.log("validateAndThrow: start")
            // Problems in fatalErrors always end start-up; those in errors end it only for
            // debuggable apps, as the flag check after the logging shows.
            val fatalErrors = ArrayList<IllegalStateException>()
            val errors = ArrayList<IllegalStateException>()
            // Any exception thrown by a check is wrapped and added to the non-fatal list, while
            // fatal errors recorded before it remain.
            try {
                validator.checkAuthenticatorDeclared(fatalErrors)
                // The content authority must equal the prefix string followed by the package name,
                // e.g. prefix "a." with package "com.b" must give "a.com.b"; any other value is
                // fatal.
                if ((validatorContext.getString(R.string.passport_sync_adapter_prefix) + packageName)
                    != validatorContext.getString(R.string.passport_sync_adapter_content_authority)) {
                    com.yandex.passport.internal.PassportManifestValidator.addError("Invalid value in passport_sync_adapter_content_authority", fatalErrors)
                }
                validator.checkSyncAdapterDeclared(fatalErrors)
                // 0x8000 is the allowBackup application flag
                if ((packageManager.getApplicationInfo(packageName, 0).flags and 0x8000) == 0x8000) {
                    com.yandex.passport.internal.PassportManifestValidator.addError("allowBackup='true' is not allowed", fatalErrors)
                }
                val receiverType = com.yandex.passport.internal.PassportManifestValidator.ComponentType.RECEIVER
                // The receiver is required and must handle both account-change broadcasts checked
                // next; problems found here are non-fatal.
                validator.checkComponentDeclared(errors, "com.yandex.passport.internal.core.announcing.AccountsChangedReceiver",
                    "reaction to system events", receiverType, true)
                validator.checkIntentHandled(errors, "com.yandex.passport.internal.core.announcing.AccountsChangedReceiver",
                    validator.createIntent("android.accounts.LOGIN_ACCOUNTS_CHANGED", null, null), receiverType)
                validator.checkIntentHandled(errors, "com.yandex.passport.internal.core.announcing.AccountsChangedReceiver",
                    validator.createIntent("com.yandex.accounts.LOGIN_ACCOUNTS_CHANGED", null, null), receiverType)
                validator.checkAccountPermissions(errors)
                validator.checkSyncPermissions(errors)
                val syncService = validator.checkComponentDeclared(errors, "com.yandex.passport.internal.core.sync.SyncService",
                    "accounts backup", com.yandex.passport.internal.PassportManifestValidator.ComponentType.SERVICE, false)
                var hasContactsMetadata = false
                try {
                    val serviceInfo = packageManager.getServiceInfo(syncService, 128)
                    validator.checkSyncServiceExported(errors, serviceInfo)
                    val metaData = serviceInfo.metaData
                    // True only when the service has a metadata bundle that holds the contacts
                    // structure entry.
                    hasContactsMetadata = metaData != null && metaData.get("android.provider.CONTACTS_STRUCTURE") != null
                } catch (e: PackageManager.NameNotFoundException) {
                    // a missing service is reported as missing metadata below
                }
                // A service that could not be found also lands here, since the flag then stays
                // false.
                if (!hasContactsMetadata) {
                    com.yandex.passport.internal.PassportManifestValidator.addError("Passport library verification error: There is no contacts metadata in BackupAccountsService declaration please copy \n<meta-data\nandroid:name=\"android.provider.CONTACTS_STRUCTURE\"\nandroid:resource=\"@xml/contacts\" />\nto declaration of com.yandex.auth.sync.BackupAccountsService in AndroidManifest.xml",
                        errors)
                }
                validator.checkInternalProviderDeclared(errors)
                validator.checkCredentialsSpecified(errors)
                // Sample credentials are accepted only in packages listed as samples.
                if (!com.yandex.passport.internal.PassportManifestValidator.SAMPLE_PACKAGES.contains(packageName) && com.yandex.passport.internal.PassportManifestValidator.SAMPLE_CREDENTIALS == validator.credentials) {
                    errors.add(IllegalStateException("Don't use credentials from the sample in your application"))
                }
            } catch (e: Exception) {
                errors.add(IllegalStateException("Passport library verification error", e))
            }
            // Both lists are logged before anything is thrown, so every problem appears in the log
            // even though at most one is thrown.
            validator.logErrors(errors)
            validator.logErrors(fatalErrors)
            // flag 2 marks a debuggable application
            if ((validatorContext.applicationInfo.flags and 2) != 0) {
                fatalErrors.addAll(errors)
            }
            com.yandex.passport.legacy.LegacyLogger.log("validateAndThrow: end: errorList.size()=" + errors.size
                    + " fatalErrorList.size()=" + fatalErrors.size)
            // Only the first collected problem is thrown; the rest appear only in the log.
            if (fatalErrors.size > 0) {
                throw fatalErrors[0]
            }

            val startupTask = com.yandex.passport.internal.PassportInitializer()
            // The startup task runs on its own thread, so initialization returns without waiting
            // for it.
            Thread(startupTask).start()
            val lazyValue = com.yandex.passport.internal.util.PassportUtils
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Application.getProcessName()
            }
        }
        val appCompatState = androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode()
        val widgetValue = androidx.appcompat.widget.VectorEnabledTintResources.shouldBeUsed()
    }
}
