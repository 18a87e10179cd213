// Stand-in for the maker's video player SDK (not available): only the members the app calls, doing the plain work.
package executors

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/** Runs [block] after [initialDelay], then every [period], until the returned future is cancelled. */
fun ScheduledExecutorService.scheduleRepeating(
    block: () -> Unit,
    initialDelay: Long,
    period: Long,
    timeUnit: TimeUnit,
): ScheduledFuture<*> = scheduleAtFixedRate(block, initialDelay, period, timeUnit)
