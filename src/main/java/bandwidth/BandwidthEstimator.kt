/*
 * Estimates network bandwidth in bits per second from transfer byte counts, starting from an
 * initial value and switching to measured values once enough bytes have been seen. Video byte
 * reports go through updateBitrate, which feeds each sample into a slow and a fast exponentially
 * decaying average, publishes the lower of their bias-corrected values as bitrateEstimate, and
 * posts a notification to every registered handler. onSampleReceived computes a provisional
 * estimate as if a sample were added, without changing the averages, and stores it only in
 * lastEstimate. The byte counters and lastEstimate are atomics, and bitrateEstimate is volatile,
 * because callbacks and listener notifications may run on different threads.
 */
package bandwidth

import kotlinx.coroutines.runBlocking
import logging.Logger
import android.app.Application
import android.os.Handler
import net.playerutils.ThreadSafeSet
import network.type.ForceNetworkTypeLoader
import network.type.NetworkTypeProvider
import bitrate.InitialBitrateProvider
import ll.DualSlidingEstimator
import nl.TransferObserver
import ru.yandex.video.player.tracks.TrackType
import s6.BandwidthMeter
import s6.BitrateSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.util.Util as Utils
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.min
import kotlin.math.pow

class BandwidthEstimator(
    context: Application,
    initialBitrateProvider: InitialBitrateProvider?
) : BandwidthMeter, BitrateSource, TransferObserver {

    /**
     * Two entries with the same handler and listener compare equal, so the hash-set copy taken in
     * updateBitrate holds each pair once.
     */
    class ObserverEntry(val handler: Handler, val listener: BandwidthMeter.EventListener) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ObserverEntry) return false

            if (handler != other.handler) return false
            if (listener != other.listener) return false

            return true
        }

        override fun hashCode(): Int {
            var result = handler.hashCode()
            result = 31 * result + listener.hashCode()
            return result
        }

        override fun toString(): String {
            return "HandlerAndListener(handler=$handler, listener=$listener)"
        }
    }

    /**
     * Without a provider the default of 2,300,000 bits/s is used; when the network type is not yet
     * known, runBlocking holds the constructing thread until the loader returns.
     */
    private val initialBitrate = initialBitrateProvider?.let {
        val networkTypeProvider = NetworkTypeProvider.factory.getInstance(context)
        val networkType = networkTypeProvider.networkType ?: runBlocking(EmptyCoroutineContext) {
            ForceNetworkTypeLoader(networkTypeProvider, context).load()
        }

        it.estimateBandwidth(context, networkType, Utils.getCountryCode(context))
    } ?: DEFAULT_BANDWIDTH_ESTIMATE

    private val estimator = DualSlidingEstimator()
    private val videoBytes = AtomicLong()
    private val audioBytes = AtomicLong()
    private val bytesInWindow = AtomicLong()
    private val lastEstimate = AtomicLong()
    private var lastSampleTimeMs: Long = System.currentTimeMillis()

    private val listeners = ThreadSafeSet<ObserverEntry>()

    /**
     * Volatile so that ObserverNotifier, running on a listener's handler thread, reads the latest
     * published value.
     */
    @Volatile
    override var bitrateEstimate = initialBitrate
        private set

    override fun getBitrateMeter(): BitrateSource = this

    init {
        Logger.d("Initial Bitrate Estimate = $initialBitrate")
    }

    override fun removeEventListener(eventListener: BandwidthMeter.EventListener) {
        // Only the first entry with this listener is removed; if the same listener was added with
        // a second handler, that entry stays registered.
        listeners.items.firstOrNull { it.listener == eventListener }?.let { listeners.remove(it) }
    }

    override fun addEventListener(eventHandler: Handler, eventListener: BandwidthMeter.EventListener) {
        listeners.add(ObserverEntry(eventHandler, eventListener))
    }

    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) = Unit

    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, trackType: Int) = Unit

    override fun onTrackBytes(trackType: TrackType, bytes: Long, elapsedMs: Long) {
        when (trackType) {
            TrackType.Video -> updateBitrate(videoBytes.get() + bytes, elapsedMs)
            TrackType.Audio -> videoBytes.set(bytes)
            else -> Unit
        }
    }

    override fun onTrackRequestBytes(trackType: TrackType, bytes: Long, elapsedMs: Long) {
        when (trackType) {
            TrackType.Video -> updateBitrate(audioBytes.get() + bytes, elapsedMs)
            TrackType.Audio -> audioBytes.set(bytes)
            else -> Unit
        }
    }

    override fun onSampleReceived(trackType: TrackType, bytes: Long, elapsedMs: Long, realtimeMs: Long) {
        if (trackType == TrackType.Video) {
            // Samples arriving within 50 ms of the last accepted one are dropped without changing
            // lastSampleTimeMs.
            if (realtimeMs - lastSampleTimeMs < 50) {
                // Estimates are refreshed at most once per 50 ms.
                return
            }

            var newBitsPerSecond: Double = initialBitrate.toDouble()
            val windowBytes = bytesInWindow.get() + bytes
            // Samples under 2000 bytes or with no elapsed time are too small to use, so the
            // current averages are read instead.
            if (elapsedMs > 0L && windowBytes >= 2000.0) {
                // Below the threshold the initial bitrate is kept, even for a valid sample.
                if (estimator.effectiveCount >= MIN_EFFECTIVE_COUNT) {
                    // Instant sample transfers speed in bits per second.
                    val newBitsPerSecondSample: Long = 8000 * windowBytes / elapsedMs
                    val weight = elapsedMs / 1000.0

                    // Estimate as if the sample were added, without updating the averages.
                    val slow = estimator.slow
                    val slowDecay = slow.alpha.pow(weight)
                    val slowValue = slowDecay * slow.weightTimesValueSum + (1 - slowDecay) * newBitsPerSecondSample
                    val slowEstimate = slowValue / (1 - slow.alpha.pow(slow.weightsSum + weight))
                    val fast = estimator.fast
                    val fastDecay = fast.alpha.pow(weight)
                    val fastValue = fastDecay * fast.weightTimesValueSum + (1 - fastDecay) * newBitsPerSecondSample
                    // Taking the minimum makes falls show quickly through the fast average, while
                    // rises are held back by the slow one.
                    newBitsPerSecond = min(slowEstimate, fastValue / (1 - fast.alpha.pow(fast.weightsSum + weight)))
                }
            } else if (estimator.effectiveCount >= MIN_EFFECTIVE_COUNT) {
                val slow = estimator.slow
                val slowEstimate = slow.weightTimesValueSum / (1 - slow.alpha.pow(slow.weightsSum))
                val fast = estimator.fast
                newBitsPerSecond = min(slowEstimate, fast.weightTimesValueSum / (1 - fast.alpha.pow(fast.weightsSum)))
            }

            val estimate = newBitsPerSecond.toLong()
            lastEstimate.set(estimate)
            lastSampleTimeMs = realtimeMs
        } else if (trackType == TrackType.Audio) {
            bytesInWindow.set(bytes)
        }
    }

    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) = Unit

    override fun onTransferStopped(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) = Unit

    private fun updateBitrate(bytes: Long, elapsedMs: Long) {
        // Same 2000-byte and positive-time gate as onSampleReceived, so tiny or instant transfers
        // never change the averages.
        if (elapsedMs > 0L && bytes >= 2000.0) {
            // Decay factors for half-lives of 2 s and 1 s.
            val slow = estimator.slow
            // alpha squared is 0.5, so a sample's weight halves every 2 s of elapsed transfer
            // time; fast alpha is 0.5, halving every 1 s.
            slow.alpha = exp(ln(0.5) / 2.0)
            val fast = estimator.fast
            fast.alpha = exp(ln(0.5) / 1.0)

            // Example: 250,000 bytes in 1000 ms gives 8000 * 250000 / 1000 = 2,000,000 bits/s with
            // weight 1.0.
            val newBitsPerSecondSample: Long = 8000 * bytes / elapsedMs
            val weight = elapsedMs / 1000.0
            // Adds the byte count, not a sample count, so the 128,000 threshold is reached after
            // that many qualifying bytes.
            estimator.effectiveCount += bytes.toDouble()

            val slowDecay = slow.alpha.pow(weight)
            val slowValue = slowDecay * slow.weightTimesValueSum + (1 - slowDecay) * newBitsPerSecondSample
            // A non-positive result leaves both the average and its weight sum unchanged.
            if (slowValue > 0.0) {
                slow.weightTimesValueSum = slowValue
                slow.weightsSum += weight
            }
            val fastDecay = fast.alpha.pow(weight)
            val fastValue = fastDecay * fast.weightTimesValueSum + (1 - fastDecay) * newBitsPerSecondSample
            if (fastValue > 0.0) {
                fast.weightTimesValueSum = fastValue
                fast.weightsSum += weight
            }
        }

        var newBitsPerSecond = initialBitrate.toDouble()
        if (estimator.effectiveCount >= MIN_EFFECTIVE_COUNT) {
            val slow = estimator.slow
            // Dividing by 1 - alpha^weightsSum removes the pull toward zero from the empty start:
            // with the example above, slowValue is 0.2929 * 2,000,000 = 585,786, and 585,786 / (1
            // - 0.7071) gives back 2,000,000.
            val slowEstimate = slow.weightTimesValueSum / (1 - slow.alpha.pow(slow.weightsSum))
            val fast = estimator.fast
            newBitsPerSecond = min(slowEstimate, fast.weightTimesValueSum / (1 - fast.alpha.pow(fast.weightsSum)))
        }
        bitrateEstimate = newBitsPerSecond.toLong()

        // Listeners are copied first, so handlers are posted to from a copy and the set can change
        // meanwhile.
        val snapshot = synchronized(listeners.items) { listeners.items.toHashSet() }
        snapshot.forEach {
            // A failed post is logged and the remaining listeners are still posted to.
            runCatching { it.handler.post(ObserverNotifier(it, elapsedMs, bytes, this)) }
                .onFailure { Logger.e(it, "notifyObservers") }
        }

        // Keeps lastEstimate in step with the published value and starts a new byte window.
        lastEstimate.set(bitrateEstimate)
        bytesInWindow.set(0L)
    }

    private companion object {

        /**
         * Compared with effectiveCount, which counts bytes; until it is reached, every estimate
         * stays at the initial bitrate.
         */
        private const val MIN_EFFECTIVE_COUNT = 128000.0

        private const val DEFAULT_BANDWIDTH_ESTIMATE = 2_300_000L
    }
}
