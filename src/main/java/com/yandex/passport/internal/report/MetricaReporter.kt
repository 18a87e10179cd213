/*
 * Forwards report data to an AppMetrica reporter: each parameter of a batch becomes an app
 * environment value, and an event goes to reportEvent with its map, both logged verbosely when
 * logging is on.
 */
package com.yandex.passport.internal.report

import io.appmetrica.analytics.IReporterYandex
import logging.LogLevel
import logging.Logger

import java.util.ArrayList

internal class MetricaReporter(private val iReporterInternal: IReporterYandex) : EventSink {
    override fun sendBatch(params: ArrayList<ReportParam>) {
        params.forEach {
            iReporterInternal.putAppEnvironmentValue(it.name, it.value)
            // The check skips building the log text when logging is off.
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.VERBOSE, "[ENVIRONMENT EVENT]", "${it.name}: ${it.value}")
            }
        }
    }

    override fun sendEvent(event: String, paramsMap: Map<String, Any>) {
        iReporterInternal.reportEvent(event, paramsMap)
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.VERBOSE, "[METRICA EVENT]", "$event: $paramsMap")
        }
    }
}
