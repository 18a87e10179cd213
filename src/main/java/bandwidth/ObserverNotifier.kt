/*
 * Runs on a listener's handler and reports one bandwidth sample with the owner's estimate as read
 * at run time.
 */
package bandwidth

internal class ObserverNotifier(
    private val observer: BandwidthEstimator.ObserverEntry,
    private val type: Long,
    private val bytes: Long,
    private val owner: BandwidthEstimator
) : Runnable {

    override fun run() {
        observer.listener.onBandwidthSample(type.toInt(), bytes, owner.bitrateEstimate)
    }
}
