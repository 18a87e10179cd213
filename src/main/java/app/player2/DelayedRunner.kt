/*
 * Runs a block at once on the calling thread when delayMillis is 0. Otherwise it drops anything
 * this handler still has pending and posts the block on the main looper, so only the latest call
 * runs.
 */
package app.player2

import android.os.Handler
import android.os.Looper
import app.text.RunnableTask

class DelayedRunner(val delayMillis: Long) {
    val handler = Handler(Looper.getMainLooper())

    fun runDelayed(block: () -> Unit) {
        val task = RunnableTask(block)
        if (delayMillis == 0L) {
            task.run()
        } else {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(task, delayMillis)
        }
    }
}
