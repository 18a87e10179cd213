package tasks

import processing.ProcessingRequest

/** Hands a request its processed result (kind 1, the only one used). */
class ResultRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : Runnable {
    override fun run() {
        (target as ProcessingRequest).onFinalResult(payload)
    }
}
