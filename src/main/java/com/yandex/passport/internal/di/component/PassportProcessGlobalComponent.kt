/*
 * Declares the process component's contract: read-only members for context, reporting, flags,
 * storage, accounts and account performers. It also declares a Builder that takes the three inputs
 * those members are made from. DaggerPassportProcessGlobalComponent implements it. Other objects
 * reach further members through extension properties keyed by the component instance.
 */
package com.yandex.passport.internal.di.component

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
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.flags.experiments.ExperimentsOverrides
import com.yandex.passport.internal.methods.performer.DropTokenPerformer
import com.yandex.passport.internal.network.requester.ImageLoadingClient
import com.yandex.passport.internal.methods.performer.GetAccountPerformer
import com.yandex.passport.internal.methods.performer.GetCurrentAccountPerformer
import com.yandex.passport.internal.methods.performer.GetMasterAccountPerformer
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.internal.report.ReportContext
import com.yandex.passport.internal.storage.PreferenceStorage
import io.appmetrica.analytics.IReporterYandex
import okhttp3.OkHttpClient

/**
 * The login SDK's process-wide objects, one of each per process.
 */
interface PassportProcessGlobalComponent {
    /**
     * In the implementation, this is the application context of whatever context the builder got.
     */
    val applicationContext: Context
    val properties: Properties
    val reportContext: ReportContext
    val analyticsTrackerWrapper: AnalyticsTrackerWrapper
    /**
     * This is the analytics reporter; the EventReporter of the report package is a different type.
     */
    val eventReporter: EventReporter
    val socialBrowserReporter: SocialBrowserReporter
    val flagRepository: FlagRepository
    val experimentsOverrides: ExperimentsOverrides
    val featureFlags: FeatureFlags
    val preferenceStorage: PreferenceStorage
    val databaseHelper: DatabaseHelper
    val androidAccountManagerHelper: AndroidAccountManagerHelper
    val accountsChangesAnnouncer: AccountsChangesAnnouncer
    /**
     * Reads accounts directly. In the implementation, accountsRetriever below wraps this one with
     * the bootstrap helper.
     */
    val immediateAccountsRetriever: ImmediateAccountsRetriever
    val accountsRetriever: BootstrappedAccountsRetriever
    val accountsUpdater: AccountsUpdater
    val accountsSaver: AccountsSaver
    val accountRemover: AccountRemover
    val clientTokenDroppingInteractor: ClientTokenDroppingInteractor
    val currentAccountManager: CurrentAccountResolver
    val getCurrentAccountPerformer: GetCurrentAccountPerformer
    /**
     * Handed as is to the performer holder as getAccountByUidPerformer, so both refer to one
     * instance.
     */
    val getAccountByUidPerformer: GetMasterAccountPerformer
    val getAccountByNamePerformer: GetAccountPerformer
    /**
     * Also passed unchanged into the performer holder.
     */
    val dropTokenPerformer: DropTokenPerformer
    /**
     * One client per component; in the implementation, the image loader shares it.
     */
    val okHttpClient: OkHttpClient
    val imageLoadingClient: ImageLoadingClient

    /**
     * All three setters must be called before build; the implementation throws
     * IllegalStateException if any one is missing.
     */
    interface Builder {
        fun setApplicationContext(context: Context): Builder
        fun setIReporterInternal(reporter: IReporterYandex): Builder
        fun setProperties(properties: Properties): Builder
        fun build(): PassportProcessGlobalComponent
    }
}
