package scheduling

import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Schedules work on a [ScheduledExecutorService]; a task the executor rejects (for example after
 * shutdown) is not scheduled and null is returned instead of throwing.
 */
object Scheduler {

    @JvmStatic
    fun schedule(
        executor: ScheduledExecutorService,
        runnable: Runnable,
        delay: Long,
        unit: TimeUnit
    ): ScheduledFuture<*>? {
        return try {
            executor.schedule(runnable, delay, unit)
        } catch (e: RejectedExecutionException) {
            null
        }
    }

    @JvmStatic
    fun scheduleAtFixedRate(
        executor: ScheduledExecutorService,
        runnable: Runnable,
        initialDelay: Long,
        period: Long,
        unit: TimeUnit
    ): ScheduledFuture<*>? {
        return try {
            executor.scheduleAtFixedRate(runnable, initialDelay, period, unit)
        } catch (e: RejectedExecutionException) {
            null
        }
    }
}
