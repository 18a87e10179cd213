package com.yandex.passport.internal.di.module

import android.content.Context
import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.util.DebugInfoUtil
import javax.inject.Provider

/**
 * Produces DebugInfoUtil. Package name, PackageManager and ContentResolver are all read from the
 * single injected context.
 */
internal class PackageInfoProvider(
    val appModule: AppModule,
    val contextProvider: Provider<Context>,
    val analyticsHelperProvider: Provider<AnalyticsHelper>,
    val androidAccountManagerHelperProvider: Provider<AndroidAccountManagerHelper>,
    val accountsRetrieverProvider: Provider<BootstrappedAccountsRetriever>,
    val experimentsHolderProvider: Provider<ExperimentsHolder>
) : Provider<DebugInfoUtil> {
    /**
     * The accessors on context run on each call, so the values reflect the context given at that
     * moment.
     */
    override fun get(): DebugInfoUtil {
        val context = contextProvider.get()
        val analyticsHelper = analyticsHelperProvider.get()
        val androidAccountManagerHelper = androidAccountManagerHelperProvider.get()
        val accountsRetriever = accountsRetrieverProvider.get()
        val experimentsHolder = experimentsHolderProvider.get()

        // The first three arguments come from the context; the rest are injected collaborators,
        // passed in constructor order.
        return DebugInfoUtil(
            context.packageName,
            context.packageManager,
            context.contentResolver,
            analyticsHelper,
            androidAccountManagerHelper,
            accountsRetriever,
            experimentsHolder
        )
    }
}
