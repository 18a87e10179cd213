package processing

/** Tells a request that its processing failed (kind 0, the only one used). */
class RequestRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : Runnable {
    override fun run() {
        (target as ProcessingRequest).onProcessFailure(payload as CaptureException)
    }
}
