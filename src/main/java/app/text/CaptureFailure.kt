package app.text

/** A capture that can fail after it was posted; the failure is told through [notifyFailure]. */
interface CaptureFailure {

    /** Tells the capture's listeners that it failed. */
    fun notifyFailure()
}
