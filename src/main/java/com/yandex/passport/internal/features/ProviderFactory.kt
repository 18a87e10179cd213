/*
 * A Provider whose index chooses which of four objects to build from the wrapped provider's value.
 * Each get call constructs a new instance. The wrapped provider must yield the type cast for its
 * index, or get throws; every index other than 0, 1 and 2 builds SendCancelPerformer.
 */
package com.yandex.passport.internal.features

import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.ui.sloth.menu.UserMenuSlothPerformBinder
import com.yandex.passport.sloth.command.CommandPerformer
import javax.inject.Provider

internal class ProviderFactory(
    val provider: Provider<*>,
    val index: Int,
) : Provider<Any> {
    override fun get(): Any = when (index) {
        0 -> com.yandex.passport.internal.features.FeatureFlags(provider.get() as FlagRepository)
        1 -> com.yandex.passport.internal.report.reporters.LruCache2(provider.get() as EventReporter)
        2 -> com.yandex.passport.internal.ui.sloth.menu.UserMenuSlothPerformHolder(provider.get() as UserMenuSlothPerformBinder)
        else -> com.yandex.passport.sloth.command.performers.SendCancelPerformer(provider.get() as com.yandex.passport.sloth.SlothActionReporter)
    }
}
