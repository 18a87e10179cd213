package com.yandex.passport.internal.di.module

import android.content.Context
import com.yandex.passport.common.SystemTimeProvider
import com.yandex.passport.internal.flags.experiments.ExperimentsFilter
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage
import com.yandex.passport.internal.report.ReportContext
import com.yandex.passport.internal.report.reporters.EventReporterHolder
import javax.inject.Provider

/**
 * Builds ExperimentsHolder on top of a private SharedPreferences file named "experiments".
 */
internal class ExperimentsHolderProvider(
    val appModule: AppModule,
    val contextProvider: Provider<Context>,
    val clockProvider: Provider<SystemTimeProvider>,
    val experimentsFilterProvider: Provider<ExperimentsFilter>,
    val experimentReporterProvider: Provider<EventReporterHolder>,
    val commonParamsSource: Provider<ReportContext>,
    val experimentsCurrentSessionProvider: Provider<ExperimentsStorage>
) : Provider<ExperimentsHolder> {
    /**
     * All providers are resolved first; the SharedPreferences file is opened only after they all
     * succeed.
     */
    override fun get(): ExperimentsHolder {
        val context = contextProvider.get()
        val clock = clockProvider.get()
        val experimentsFilter = experimentsFilterProvider.get()
        val experimentReporter = experimentReporterProvider.get()
        val commonParams = commonParamsSource.get()
        val experimentsCurrentSession = experimentsCurrentSessionProvider.get()

        // MODE_PRIVATE keeps the file readable only by this app. The name must stay the same, or
        // previously stored experiment data is no longer found.
        val sharedPreferences = context.getSharedPreferences("experiments", Context.MODE_PRIVATE)
        // The clock comes ahead of the preferences here, and this order must match the
        // ExperimentsHolder constructor.
        return ExperimentsHolder(
            clock,
            sharedPreferences,
            experimentsFilter,
            experimentReporter,
            commonParams,
            experimentsCurrentSession
        )
    }
}
