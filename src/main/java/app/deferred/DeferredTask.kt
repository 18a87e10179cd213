package app.deferred

/**
 * Work that is put off until a posted task runs it. [pending] holds what is still waiting; callers
 * clear it before [execute] so the task no longer counts as pending while it runs.
 */
abstract class DeferredTask {

    @Volatile
    @JvmField
    var pending: Any? = null

    /** Runs the deferred work. */
    abstract fun execute()
}
