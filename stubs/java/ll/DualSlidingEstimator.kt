// Stand-in for the video player SDK's two sliding averages of the bandwidth (not available): the
// state that the app's bandwidth meter (bandwidth/BandwidthEstimator) reads and updates.
package ll

/** A slow and a fast exponentially weighted average, and the bytes seen so far. */
class DualSlidingEstimator {
    var effectiveCount: Double = 0.0
    val slow = Average()
    val fast = Average()

    /** One average: its per-second decay, its weighted sum and the sum of its weights. */
    class Average {
        var alpha: Double = 0.5
        var weightTimesValueSum: Double = 0.0
        var weightsSum: Double = 0.0
    }
}
