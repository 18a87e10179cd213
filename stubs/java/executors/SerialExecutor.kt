// Stand-in for the maker's video player SDK (not available): only the members the app calls, doing the plain work.
package executors

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Runs its tasks one after another on one background thread. */
class SerialExecutor : Executor {
    private val thread = Executors.newSingleThreadExecutor()

    override fun execute(command: Runnable) = thread.execute(command)
}
