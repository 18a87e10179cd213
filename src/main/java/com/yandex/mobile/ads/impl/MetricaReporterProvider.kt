/*
 * Supplies an AppMetrica reporter for the API key. Each invoke first activates a reporter whose
 * data sending is set from the checker, then fetches the reporter for that key.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.IReporter
import io.appmetrica.analytics.ReporterConfig
import kotlin.jvm.functions.Function0

internal class MetricaReporterProvider(
    private val provider: ReporterOwner,
    private val context: Context,
    private val metricaReporterApiKey: String,
    private val dataSendingChecker: DataSendingChecker
) : Function0<IReporter> {

    override fun invoke(): IReporter {
        try {
            val reporterConfig = ReporterConfig.newConfigBuilder(metricaReporterApiKey)
                .withDataSendingEnabled(dataSendingChecker.isDataSendingEnabled(context))
                .build()

            AppMetrica.activateReporter(context, reporterConfig)
        } catch (throwable: Throwable) {
            Logger.error()
        }

        return AppMetrica.getReporter(context, metricaReporterApiKey)
    }
}
