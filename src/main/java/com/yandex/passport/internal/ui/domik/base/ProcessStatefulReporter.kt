package com.yandex.passport.internal.ui.domik.base

import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import java.util.WeakHashMap

private val statefulReporters = WeakHashMap<PassportProcessGlobalComponent, AuthAnalyticsReporter>()

/**
 * The auth flow's stateful analytics reporter, one per process component: the screens of one
 * sign-in flow share its session hash, current screen and registration origin.
 */
internal val PassportProcessGlobalComponent.statefulReporter: AuthAnalyticsReporter
    get() = synchronized(statefulReporters) {
        statefulReporters.getOrPut(this) { AuthAnalyticsReporter(analyticsTrackerWrapper) }
    }
