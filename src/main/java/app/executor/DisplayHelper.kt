package app.executor

import java.util.concurrent.Executor

/** Executors for camera and surface callbacks. */
object DisplayHelper {

    private val direct = Executor { it.run() }

    /** Runs each task at once on the calling thread. */
    @JvmStatic
    fun defaultExecutor(): Executor = direct
}
