/*
 * Runs a job repeatedly on the handler with a fixed delay: scheduling posts a runnable that, while
 * the job says it should run, runs it and then posts itself again.
 */
package com.yandex.mobile.ads.impl

import android.os.Handler

internal class PeriodicJobScheduler(
    private val mainThreadHandler: Handler,
) {

    inner class PeriodicJobRunnable(
        private val delayMillis: Long,
        periodicJob: PeriodicJob,
    ) : Runnable {

        private val periodicJob: ScheduledTask = periodicJob

        override fun run() {
            // The check comes before each run, so once shouldRun returns false the job is neither
            // run nor posted again.
            if (periodicJob.shouldRun()) {
                periodicJob.run()
                mainThreadHandler.postDelayed(this, delayMillis)
            }
        }
    }

    fun cancelAll() {
        // Passing null removes every pending callback and message on this handler, including any
        // not posted by this scheduler.
        mainThreadHandler.removeCallbacksAndMessages(null)
    }

    fun schedulePeriodicJob(delayMillis: Long, periodicJob: PeriodicJob) {
        // The first run happens after one delay, not immediately.
        if (periodicJob.shouldRun()) {
            mainThreadHandler.postDelayed(
                PeriodicJobRunnable(delayMillis, periodicJob),
                delayMillis,
            )
        }
    }

}
