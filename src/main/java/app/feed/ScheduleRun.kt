package app.feed

import app.core.CancellableHandle

/**
 * Runs [task] at once while nothing blocks the idle state and returns null; otherwise queues it
 * until the blockers are removed and returns a handle that takes it off the queue.
 */
fun IdleStateObserver.scheduleRun(task: () -> Unit): CancellableHandle? {
    if (idleStateFlags == 0) {
        task()
        return null
    }
    pendingOnIdle.addLast(task)
    return CancellableHandle(this, 2, task)
}
