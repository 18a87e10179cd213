// Stand-in for the video player SDK's bandwidth meter interface (the SDK's own copy of ExoPlayer's
// upstream, under the shrunk package s6; not available): only the members that the app's meter
// (bandwidth/BandwidthEstimator) implements and its listeners are called with.
package s6

import android.os.Handler

/** Estimates the bandwidth from the transfers that it is told of. */
interface BandwidthMeter {
    /** The estimate in bits per second. */
    val bitrateEstimate: Long

    /** The listener that the data sources tell of their transfers. */
    fun getBitrateMeter(): BitrateSource

    fun addEventListener(eventHandler: Handler, eventListener: EventListener)

    fun removeEventListener(eventListener: EventListener)

    /** Told of each bandwidth sample: its time, its bytes and the estimate after it. */
    fun interface EventListener {
        fun onBandwidthSample(elapsedMs: Int, bytesTransferred: Long, bitrateEstimate: Long)
    }
}
