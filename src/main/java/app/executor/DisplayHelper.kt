package app.executor

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** Executors for camera and surface callbacks. */
object DisplayHelper {

    private val direct = Executor { it.run() }

    private val main by lazy {
        val handler = Handler(Looper.getMainLooper())
        Executor { handler.post(it) }
    }

    /** Runs each task at once on the calling thread. */
    @JvmStatic
    fun defaultExecutor(): Executor = direct

    /** Runs each task on the main thread. */
    @JvmStatic
    fun mainExecutor(): Executor = main
}
