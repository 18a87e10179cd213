package app.work

import android.os.Handler

/** Runs its scheduled work on [handler]'s thread; a posted task hands the work on there. */
abstract class WorkScheduler(@JvmField val handler: Handler) {

    /** The scheduled work, run on [handler]'s thread. */
    abstract fun runScheduled()
}
