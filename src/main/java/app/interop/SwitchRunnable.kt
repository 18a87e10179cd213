package app.interop

import playback.tracking.TrackingReporter

/**
 * Runs the task picked by kind on target; target must be of the type that kind reads.
 * Kind 13: the follow-up of a tracking reporter, run every flushInterval successful sends (see
 * IoTask kind 6): the events whose send failed earlier are sent again, directly.
 */
class SwitchRunnable(
    private val kind: Int,
    private val target: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            13 -> {
                val reporter = target as TrackingReporter
                for (serialized in reporter.pendingStore.takeAll()) {
                    reporter.backupSender.send(serialized)
                }
            }
        }
    }
}
