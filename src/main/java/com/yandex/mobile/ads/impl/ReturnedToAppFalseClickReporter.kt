/*
 * Reports false clicks saved in FalseClickDataStorage. For each stored record it fires the saved
 * click URL through FalseClickReportTask, removes the record, and sends a RETURNED_TO_APP event
 * with the time since the record was written. A flag in the companion object is shared by every
 * instance and stops a second pass from running. The storage is cleared at the end.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean

internal class ReturnedToAppFalseClickReporter(
    private val appContext: Context,
    private val sdkEnvironmentModule: SdkEnvironmentModule,
    private val settings: SdkSettings,
    private val metricaReporter: ErrorReporter,
    private val falseClickDataStorage: FalseClickDataStorage
) {

    constructor(context: Context, sdkEnvironmentModule: SdkEnvironmentModule) : this(
        appContext = context,
        sdkEnvironmentModule = sdkEnvironmentModule,
        settings = SdkSettings.Instance.get(),
        metricaReporter = sdkEnvironmentModule.getReporter(),
        falseClickDataStorage = FalseClickDataStorage.getInstance(context)
    )

    /**
     * Reports all false clicks left in storage and clears it.
     *
     * Runs only once per process and only when the feature is enabled in the settings.
     */
    fun reportFalseClicks() {
        val reportFalseClickConfig = settings.getConfiguration(appContext)
        // The atomic flag is checked last, so a missing or disabled configuration returns without
        // using up the single run, and a later call can still report.
        if (reportFalseClickConfig == null ||
            !reportFalseClickConfig.isNewFalseClickTrackingEnabled ||
            reportScheduled.getAndSet(true)
        ) {
            return
        }

        for (falseClickData in falseClickDataStorage.getRecords()) {
            val falseClick = falseClickData.falseClick
            if (falseClick != null) {
                val adRequestConfiguration =
                    AdRequestConfiguration(falseClickData.adInfo, sdkEnvironmentModule)
                FalseClickReportTask(appContext, adRequestConfiguration, falseClick).execute(falseClick.url)
            }
            // A record without a click is still removed and reported, but no report task is
            // started for it.
            falseClickDataStorage.remove(falseClickData.recordTime)

            val interval = System.currentTimeMillis() - falseClickData.recordTime
            // toMutableMap copies the stored event data, so adding interval leaves the record's
            // map unchanged. For example, a record written 5000 ms ago has 5000 passed to
            // DurationFormatter.
            val parameters = falseClickData.monetizationEventData.toMutableMap().apply {
                put("interval", DurationFormatter.format(interval))
            }
            metricaReporter.report(
                ReportEvent(
                    reportType = ReportEvent.ReportType.RETURNED_TO_APP.value,
                    parameters = parameters.toMutableMap(),
                    headerExperiments = falseClickData.headerExperiments,
                )
            )
        }

        falseClickDataStorage.clear()
    }

    private companion object {
        val reportScheduled = AtomicBoolean(false)
    }
}
