package net.playerutils

import android.os.Handler

/** Runs work on the thread of its [handler] (the thread that the player must be called on). */
class ThreadRunner(val handler: Handler) {

    fun post(block: () -> Unit) {
        handler.post(block)
    }
}
