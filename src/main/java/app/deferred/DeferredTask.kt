package app.deferred

/**
 * A task that is posted to run later: [pending] holds the posted runnable while it waits, and
 * [execute] does the work once it runs.
 */
abstract class DeferredTask {
    @JvmField
    var pending: Runnable? = null

    abstract fun execute()
}
