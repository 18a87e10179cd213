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

class PassportInitializer : ApplicationInitializer {

    /**
     * Passport is set up only when this provider flag is set, and initPassport checks it again.
     */
    override fun initialize(context: Application) {
        if (InternalProvider.isInPassportProcess) {
            initPassport(context)
        }
    }

    private fun initPassport(context: Application) {
        val passportStrings = com.yandex.passport.internal.p_2.a
        val propertiesBuilder = Properties.Builder()
        propertiesBuilder.createInitialProviderConfig()
        val passportProperties = Properties.Factory.from(propertiesBuilder)

        if (InternalProvider.isInPassportProcess) {
            val reporterInternal = AppMetricaYandex.getReporter(context, "00000000-0000-0000-0000-000000000000")
            reporterInternal.putAppEnvironmentValue("am_version", "7.42.1")
            AppMetricaYandex.putErrorEnvironmentValue("am_version", "7.42.1")

            // The new handler keeps the previous default handler; it is installed only when one
            // already exists.
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (defaultUncaughtExceptionHandler != null) {
                val exceptionHandler = com.yandex.passport.internal.q_2()
                exceptionHandler.a = defaultUncaughtExceptionHandler
                exceptionHandler.b = reporterInternal
                Thread.setDefaultUncaughtExceptionHandler(exceptionHandler)
            }

            PassportDi.reporter = reporterInternal

            // The legacy logger and the delegate below read the same log sink from the built
            // properties.
            com.yandex.passport.legacy.a_2.c = passportProperties.loggingDelegate

            val message = "=".repeat(20)
            com.yandex.passport.legacy.a_2.g(com.yandex.passport.legacy.a_2.a, 6, message)
            com.yandex.passport.legacy.a_2.f(6, "LOGGER ENABLED IN RELEASE BUILD", null)
            com.yandex.passport.legacy.a_2.f(6, "=".repeat(20), null)

            val logger = Y3.b_2.a
            val logSink = passportProperties.loggingDelegate
            // Without a sink a fixed delegate stands in, so later isEnabled checks never hit null.
            val logDelegate: Y3.d_2 = if (logSink != null) {
                com.yandex.passport.internal.logging.a_2(logSink)
            } else {
                Y3.d_2.a_2.a
            }
            Y3.b_2.b = logDelegate
            com.yandex.passport.common.util.a_2.a = context.applicationContext
            com.yandex.passport.internal.p_2.a(context)

            if (Y3.b_2.b.isEnabled()) {
                Y3.b_2.c(logger, Y3.c_2.DEBUG, null, "initialize component", 8)
            }

            val result = Properties.Factory.from(passportProperties)
            // The global component is built after the reporter and properties are ready; the
            // countdown after it signals that it is available.
            PassportDi.globalComponent = DaggerPassportProcessGlobalComponent.builder()
                .setApplicationContext(context).setIReporterInternal(reporterInternal).setProperties(result).build()
            PassportDi.componentReady.countDown()

            val credentials = passportProperties.credentialsMap[Environment2.PRODUCTION]
            val validator = com.yandex.passport.internal.t_2(context, reporterInternal, credentials)
            val packageManager = validator.b
            val validatorContext = validator.a
            val packageName = validator.c
            com.yandex.passport.legacy.a_2.a("validateAndThrow: start")
            // Fatal errors always abort startup; ordinary errors only abort it in a debuggable
            // build.
            val fatalErrors = ArrayList<IllegalStateException>()
            val errors = ArrayList<IllegalStateException>()
            try {
                validator.i(fatalErrors)
                // The sync adapter authority must equal the prefix string followed by the package
                // name.
                if ((validatorContext.getString(R.string.passport_sync_adapter_prefix) + packageName)
                    != validatorContext.getString(R.string.passport_sync_adapter_content_authority)) {
                    com.yandex.passport.internal.t_2.a("Invalid value in passport_sync_adapter_content_authority", fatalErrors)
                }
                validator.l(fatalErrors)
                // 0x8000 is the allowBackup application flag
                if ((packageManager.getApplicationInfo(packageName, 0).flags and 0x8000) == 0x8000) {
                    com.yandex.passport.internal.t_2.a("allowBackup='true' is not allowed", fatalErrors)
                }
                val receiverType = com.yandex.passport.internal.t_2.a_2.RECEIVER
                validator.b(errors, "com.yandex.passport.internal.core.announcing.AccountsChangedReceiver",
                    "reaction to system events", receiverType, true)
                validator.c(errors, "com.yandex.passport.internal.core.announcing.AccountsChangedReceiver",
                    validator.g("android.accounts.LOGIN_ACCOUNTS_CHANGED", null, null), receiverType)
                validator.c(errors, "com.yandex.passport.internal.core.announcing.AccountsChangedReceiver",
                    validator.g("com.yandex.accounts.LOGIN_ACCOUNTS_CHANGED", null, null), receiverType)
                validator.m(errors)
                validator.k(errors)
                val syncService = validator.b(errors, "com.yandex.passport.internal.core.sync.SyncService",
                    "accounts backup", com.yandex.passport.internal.t_2.a_2.SERVICE, false)
                var hasContactsMetadata = false
                try {
                    // 128 asks for the service meta-data, which the contacts structure check
                    // reads.
                    val serviceInfo = packageManager.getServiceInfo(syncService, 128)
                    validator.e(errors, serviceInfo)
                    val metaData = serviceInfo.metaData
                    hasContactsMetadata = metaData != null && metaData.get("android.provider.CONTACTS_STRUCTURE") != null
                } catch (e: PackageManager.NameNotFoundException) {
                    // a missing service is reported as missing metadata below
                }
                // A missing service or a missing entry gives the same error.
                if (!hasContactsMetadata) {
                    com.yandex.passport.internal.t_2.a("Passport library verification error: There is no contacts metadata in BackupAccountsService declaration please copy \n<meta-data\nandroid:name=\"android.provider.CONTACTS_STRUCTURE\"\nandroid:resource=\"@xml/contacts\" />\nto declaration of com.yandex.auth.sync.BackupAccountsService in AndroidManifest.xml",
                        errors)
                }
                validator.j(errors)
                validator.d(errors)
                if (!com.yandex.passport.internal.t_2.i.contains(packageName) && com.yandex.passport.internal.t_2.h == validator.e) {
                    errors.add(IllegalStateException("Don't use credentials from the sample in your application"))
                }
            } catch (e: Exception) {
                errors.add(IllegalStateException("Passport library verification error", e))
            }
            validator.h(errors)
            validator.h(fatalErrors)
            // flag 2 marks a debuggable application
            if ((validatorContext.applicationInfo.flags and 2) != 0) {
                fatalErrors.addAll(errors)
            }
            com.yandex.passport.legacy.a_2.a("validateAndThrow: end: errorList.size()=" + errors.size
                    + " fatalErrorList.size()=" + fatalErrors.size)
            // Only the first fatal error is thrown; the counts logged above show how many there
            // were.
            if (fatalErrors.size > 0) {
                throw fatalErrors[0]
            }

            val startupTask = com.yandex.passport.internal.PassportInitializer()
            // The startup task runs on its own thread, so initialize does not wait for it.
            Thread(startupTask).start()
            val lazyValue = com.yandex.passport.internal.util.v_2.a_6
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Y1.e_2.e()
            }
        }
        val appCompatState = androidx.appcompat.app.i_2.b
        val widgetValue = androidx.appcompat.widget.f0_2.a
    }
}
