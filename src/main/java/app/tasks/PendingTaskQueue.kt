package app.tasks

import java.util.concurrent.locks.Lock

/**
 * Tasks queued for an owner; they are run one by one while the owner's [Owner.lock] is held.
 */
class PendingTaskQueue(@JvmField val owner: Owner) {

    /** Whoever the queued tasks work on; its lock guards them. */
    interface Owner {
        val lock: Lock
    }

    /** One queued piece of work. */
    fun interface Task {
        fun run()
    }

    @JvmField
    val tasks: ArrayList<Task> = ArrayList()

    /** Runs [task] on the calling thread. */
    fun execute(task: Task) {
        task.run()
    }
}
