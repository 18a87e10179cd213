/*
 * Implements the process component with lazy members: nothing is built until first read, and
 * reading one member first builds the members it needs, then keeps the result. Construction goes
 * only through Builder, which checks that the context, reporter and properties were set. The
 * reporter feeds the analytics wrapper and, inside accountsUpdater, a second report-side event
 * reporter. Account reads pass from the system AccountManager through the immediate retriever and
 * then the bootstrap wrapper.
 */
package com.yandex.passport.internal.di.component

import android.accounts.AccountManager
import android.content.Context
import com.yandex.passport.internal.account.CurrentAccountResolver
import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.analytics.SocialBrowserReporter
import com.yandex.passport.internal.core.accounts.AccountRemover
import com.yandex.passport.internal.core.accounts.AccountsSaver
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.core.accounts.ImmediateAccountsRetriever
import com.yandex.passport.internal.core.announcing.AccountsChangesAnnouncer
import com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor
import com.yandex.passport.internal.core.tokens.MasterTokenRevoker
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.flags.experiments.ExperimentsOverrides
import com.yandex.passport.internal.helper.BootstrapHelper
import com.yandex.passport.internal.methods.performer.DropTokenPerformer
import com.yandex.passport.internal.network.requester.ImageLoadingClient
import com.yandex.passport.internal.methods.performer.GetAccountPerformer
import com.yandex.passport.internal.methods.performer.GetCurrentAccountPerformer
import com.yandex.passport.internal.methods.performer.GetMasterAccountPerformer
import com.yandex.passport.internal.LocaleAwareContext
import com.yandex.passport.internal.helper.LocaleHelper
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.internal.report.ReportContext
import com.yandex.passport.internal.storage.PreferenceStorage
import io.appmetrica.analytics.IReporterYandex
import okhttp3.OkHttpClient

/**
 * The implementation of [PassportProcessGlobalComponent]: each object is created on first use and
 * kept for the life of the component.
 */
class DaggerPassportProcessGlobalComponent private constructor(
    override val applicationContext: Context,
    private val reporter: IReporterYandex,
    override val properties: Properties,
) : PassportProcessGlobalComponent {

    /**
     * Built only when reportContext is first read: reportContext needs contextUtils, which needs
     * this helper.
     */
    private val localeHelper by lazy { LocaleHelper(properties) }
    private val contextUtils by lazy { LocaleAwareContext(applicationContext, localeHelper) }
    override val reportContext by lazy { ReportContext(contextUtils) }

    /**
     * The one wrapper around the reporter, shared by eventReporter and socialBrowserReporter.
     */
    override val analyticsTrackerWrapper by lazy { AnalyticsTrackerWrapper(reporter) }
    override val eventReporter by lazy { EventReporter(analyticsTrackerWrapper) }
    override val socialBrowserReporter by lazy { SocialBrowserReporter(analyticsTrackerWrapper) }

    private val experimentsHolder by lazy {
        // A private preferences file named experiments, read through the holder.
        ExperimentsHolder(applicationContext.getSharedPreferences("experiments", Context.MODE_PRIVATE))
    }
    override val experimentsOverrides by lazy { ExperimentsOverrides(applicationContext) }
    override val flagRepository by lazy {
        // Fully qualified because the imported FeatureFlags is a different class; that class is
        // built one line below on top of this repository.
        FlagRepository(com.yandex.passport.internal.flags.FeatureFlags(), experimentsHolder, experimentsOverrides)
    }
    override val featureFlags by lazy { FeatureFlags(flagRepository) }

    override val preferenceStorage by lazy { PreferenceStorage(applicationContext) }
    override val databaseHelper by lazy { DatabaseHelper(applicationContext) }
    /**
     * AccountManager.get is given the application context, the only context this component keeps.
     */
    override val androidAccountManagerHelper by lazy { AndroidAccountManagerHelper(AccountManager.get(applicationContext)) }
    override val accountsChangesAnnouncer by lazy { AccountsChangesAnnouncer(applicationContext) }
    override val immediateAccountsRetriever by lazy { ImmediateAccountsRetriever(androidAccountManagerHelper) }
    private val bootstrapHelper by lazy { BootstrapHelper(preferenceStorage) }
    /**
     * The retriever handed out as accountsRetriever wraps the immediate one with the bootstrap
     * helper. Both are members, so callers can reach either.
     */
    override val accountsRetriever by lazy { BootstrappedAccountsRetriever(immediateAccountsRetriever, bootstrapHelper) }
    override val accountsUpdater by lazy {
        // This report-side EventReporter is built inside the lazy block and is not a member. Only
        // the updater's error and auth reporters use it, and it is a different object and type
        // from the analytics eventReporter field.
        val reportEventReporter = com.yandex.passport.internal.report.EventReporter(
            com.yandex.passport.internal.report.MetricaReporter(reporter), reportContext, featureFlags
        )
        AccountsUpdater(
            androidAccountManagerHelper, accountsChangesAnnouncer, eventReporter,
            MasterTokenRevoker(databaseHelper, clientChooser, eventReporter),
            com.yandex.passport.internal.report.reporters.ErrorReporter(reportEventReporter, featureFlags),
            com.yandex.passport.internal.report.reporters.AuthReporter(reportEventReporter, featureFlags)
        )
    }
    /**
     * The order of first use does not matter, but no lazy member may need itself through other
     * members, since a cycle would re-enter its own initializer on the same thread.
     */
    override val accountsSaver by lazy { AccountsSaver(accountsUpdater, immediateAccountsRetriever, eventReporter, pushSubscriptionScheduler) }
    override val accountRemover by lazy {
        AccountRemover(applicationContext, immediateAccountsRetriever, accountsUpdater, eventReporter)
    }
    override val clientTokenDroppingInteractor by lazy {
        ClientTokenDroppingInteractor(accountsRetriever, databaseHelper, accountsChangesAnnouncer)
    }
    override val currentAccountManager by lazy { CurrentAccountResolver(preferenceStorage, accountsRetriever) }

    override val getCurrentAccountPerformer by lazy { GetCurrentAccountPerformer(currentAccountManager) }
    override val getAccountByUidPerformer by lazy { GetMasterAccountPerformer(accountsRetriever) }
    override val getAccountByNamePerformer by lazy { GetAccountPerformer(accountsRetriever) }
    /**
     * The drop-token performer sits on the interactor, which uses the bootstrapped retriever, the
     * database helper and the announcer.
     */
    override val dropTokenPerformer by lazy { DropTokenPerformer(clientTokenDroppingInteractor) }

    /**
     * One default-configured OkHttpClient per component, which imageLoadingClient reuses.
     */
    override val okHttpClient by lazy { OkHttpClient() }
    override val imageLoadingClient by lazy { ImageLoadingClient(okHttpClient) }

    /**
     * Setters may be called in any order and more than once; the last value wins.
     */
    class Builder : PassportProcessGlobalComponent.Builder {
        private var context: Context? = null
        private var reporter: IReporterYandex? = null
        private var properties: Properties? = null

        override fun setApplicationContext(context: Context) = apply { this.context = context }

        override fun setIReporterInternal(reporter: IReporterYandex) = apply { this.reporter = reporter }

        override fun setProperties(properties: Properties) = apply { this.properties = properties }

        /**
         * Only the application context of the given context is kept, so passing an activity does
         * not keep that activity. Each missing value throws IllegalStateException with its
         * message.
         */
        override fun build(): PassportProcessGlobalComponent = DaggerPassportProcessGlobalComponent(
            checkNotNull(context) { "applicationContext is not set" }.applicationContext,
            checkNotNull(reporter) { "IReporterInternal is not set" },
            checkNotNull(properties) { "properties are not set" },
        )
    }

    companion object {
        /**
         * Each call returns a new, empty Builder.
         */
        @JvmStatic
        fun builder(): PassportProcessGlobalComponent.Builder = Builder()
    }
}
