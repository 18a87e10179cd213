/*
 * Returns a LocaleController, a NetworkErrorReporter or a RequestPhoneHintPerformer according to
 * switchId. Branch 0 hands back the delegate's instance after a null check, while branches 1 and 2
 * build new objects on every get(). Branch 2 takes its Context from module, which must then be a
 * ParamProvider.
 */
package com.yandex.passport.internal.di.module

import android.content.Context
import dagger.internal.Preconditions as ProvisionChecks
import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper
import com.yandex.passport.internal.analytics.NetworkErrorReporter
import com.yandex.passport.internal.ui.bouncer.ParamProvider
import com.yandex.passport.internal.ui.lang.LocaleController
import com.yandex.passport.sloth.SlothActionReporter
import com.yandex.passport.sloth.command.performers.RequestPhoneHintPerformer
import javax.inject.Provider

/** Provider that builds one of several bindings, chosen by [switchId]. */
class LangAnalyticsSlothProvider(
    private val module: Any,
    private val delegate: Provider<*>,
    private val switchId: Int,
) : Provider<Any> {
    override fun get(): Any =
        when (switchId) {
            0 -> {
                val impl = delegate.get() as LocaleController
                module as CommonModule
                // Throws NullPointerException instead of handing out a null LocaleController.
                ProvisionChecks.checkNotNull(impl)
                impl
            }
            1 -> {
                val appAnalyticsTracker = delegate.get() as AnalyticsTrackerWrapper
                module as NetworkModule
                // A new NetworkErrorReporter is built on each call around the delegate's tracker.
                NetworkErrorReporter(appAnalyticsTracker)
            }
            else -> {
                val context = (module as ParamProvider).get() as Context
                val reporter = delegate.get() as SlothActionReporter
                RequestPhoneHintPerformer(context, reporter)
            }
        }
}
