package app.camera

/**
 * A capture session whose frames go through a vendor [processor]; [sessionId] tells its log lines
 * apart.
 */
class CaptureSessionProcessor(@JvmField val sessionId: Int, @JvmField val processor: SessionProcessor) {

    /** The vendor processing that a session sets up and tears down. */
    interface SessionProcessor {
        fun deInitSession()
    }
}
