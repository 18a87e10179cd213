/*
 * Waits for the startup config load to settle, then reports its outcome as a first-start config
 * event that carries the start time; on timeout it also cancels the given job.
 */
package app.startup2

import app.config.ConfigLoadDeferred
import kotlinx.coroutines.Job

internal class LoadConfigWithTimeoutCoroutine(
    private val startUpConfigLoader: StartUpConfigLoader,
    private val job: Job,
    private val startTimeMs: Long
) {
    suspend operator fun invoke() {
        // Suspends until StartUpConfigLoader or TimeoutJobCoroutine completes the shared deferred.
        val loadResult = startUpConfigLoader.configLoadDeferred.deferred.await()
        val parameters = GenericResultCallback(startTimeMs)

        val commonEventParamsBuilder = startUpConfigLoader.eventDataFactory.create(
            "first_start",
            "config"
        )

        val eventParams = commonEventParamsBuilder.withParams(parameters)

        when (loadResult) {
            ConfigLoadDeferred.LoadResult.SUCCESS -> {
                startUpConfigLoader.reporter.reportEvent2(eventParams.withEvent("loaded", null))
            }
            ConfigLoadDeferred.LoadResult.FAILED -> {
                startUpConfigLoader.reporter.reportEvent2(eventParams.withEvent("error", null))
            }
            ConfigLoadDeferred.LoadResult.TIMEOUT -> {
                // The job is cancelled before the cancelled event is reported.
                job.cancel(null)
                startUpConfigLoader.reporter.reportEvent2(eventParams.withEvent("cancelled", null))
            }
        }
    }
}
