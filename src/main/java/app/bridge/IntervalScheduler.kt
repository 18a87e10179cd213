/*
 * Runs a repeating task through RunnableScheduler. startTimer makes the first run wait 15 seconds,
 * and each onRotationTick chooses the next delay from the MetricsService behind intervalCallback.
 */
package app.bridge

import com.yandex.pulse.utils.RunnableScheduler
import java.util.concurrent.TimeUnit

class IntervalScheduler(
    rotationCallback: DeferredTask,
    @JvmField val intervalCallback: ImageConsumer,
) : RunnableScheduler(rotationCallback) {

    fun onRotationTick() {
        val uiManager = intervalCallback.target as MetricsService

        val userAction = uiManager.appState.code
        // Codes 3, 4 and 5 get the short interval, and any other code gets the long one.
        val nextInterval =
            if (userAction == 3 ||
                userAction == 4 ||
                userAction == 5
            ) {
                MetricsService.SHORT_INTERVAL_MS
            } else {
                MetricsService.LONG_INTERVAL_MS
            }

        super.taskDone(nextInterval)
    }

    fun startTimer() {
        super.start(INTERVAL_MILLIS)
    }

    companion object {
        @JvmField
        val INTERVAL_MILLIS: Long =
            TimeUnit.SECONDS.toMillis(15L)
    }
}
