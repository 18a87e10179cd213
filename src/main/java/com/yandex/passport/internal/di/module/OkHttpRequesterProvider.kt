/*
 * Wraps the delegate's OkHttpClient in a new OkHttpRequester for switchId 0, and for any other id
 * hands back the delegate's MetricaReporter after a null check. The module is only cast, to
 * NetworkModule or LoggingModule, so a module of another type throws ClassCastException.
 */
package com.yandex.passport.internal.di.module

import dagger.internal.Preconditions as ProvisionChecks
import com.yandex.passport.internal.network.requester.OkHttpRequester
import com.yandex.passport.internal.report.MetricaReporter
import javax.inject.Provider
import okhttp3.OkHttpClient

/** Provider that builds one of several bindings, chosen by [switchId]. */
class OkHttpRequesterProvider(
    private val module: Any,
    private val delegate: Provider<*>,
    private val switchId: Int,
) : Provider<Any> {
    override fun get(): Any =
        when (switchId) {
            0 -> {
                val okHttpClient = delegate.get() as OkHttpClient
                module as NetworkModule
                OkHttpRequester(okHttpClient)
            }
            else -> {
                val metricaReporter = delegate.get() as MetricaReporter
                module as LoggingModule
                ProvisionChecks.checkNotNull(metricaReporter)
                metricaReporter
            }
        }
}
