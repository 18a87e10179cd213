package preload.setup

import android.os.Process
import java.util.concurrent.ThreadFactory

/**
 * Makes threads through [delegate] that run at the given Android thread priority, so tracking and
 * preloading work can be kept below the UI thread.
 */
class PriorityThreadFactory(
    private val priority: Int,
    private val delegate: ThreadFactory,
) : ThreadFactory {

    override fun newThread(runnable: Runnable): Thread = delegate.newThread {
        Process.setThreadPriority(priority)
        runnable.run()
    }
}
