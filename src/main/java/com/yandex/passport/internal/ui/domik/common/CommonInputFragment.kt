package com.yandex.passport.internal.ui.domik.common

import com.yandex.passport.internal.analytics.AuthAnalyticsReporter

/**
 * A one-field input screen of the sign-in flow. Only what the app's merged click routers reach is
 * declared: its next button reports the press through [statefulReporter] and sends the input with
 * [submit].
 */
internal interface CommonInputFragment {

    val statefulReporter: AuthAnalyticsReporter

    fun submit()
}
