/*
 * Runs one of four actions, chosen by variant, on four untyped captured values that are cast
 * according to that variant. Variant 0 reports first-input delay and first-input time metrics.
 * Variant 1 forwards a load-completed event to a media source listener. Variant 2 runs a block and
 * hands its result or exception to a thread waiting on a latch. Any other variant forwards a
 * load-started event to a listener it reaches by reflection. Passing values that do not match the
 * variant fails with ClassCastException when run is called.
 */
package app.pulse

import android.util.Pair
import com.yandex.pulse.mvi.MetricsReporter
import com.yandex.pulse.mvi.Timestamp
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener

/** Runnable whose [variant] selects what is done with the captured values. */
class PulseTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val variant: Int
) : Runnable {

    /**
     * Fixes variant 2. A caller can await syncLock and then read whichever of result or
     * exceptionRef was set.
     */
    constructor(
        result: AtomicReference<*>,
        block: () -> Any?,
        exceptionRef: AtomicReference<*>,
        syncLock: CountDownLatch
    ) : this(result, block, exceptionRef, syncLock, 2)

    override fun run() {
        when (variant) {
            0 -> {
                val tracker = first as FrameSampler
                // Nothing is reported while the sampler is inactive.
                if (tracker.active) {
                    val handledTime = third as Timestamp
                    val inputTime = second as Timestamp
                    // For example, input at 1000 ms and handling at 1040 ms give a delay of 40 ms.
                    val delay = handledTime.millis - inputTime.millis
                    val session = tracker.owner.target as MetricsReporter
                    val histograms = session.firstInputDelayMetric
                    val label = fourth as String
                    session.reportMetric("FirstInputDelay", delay, label, histograms)
                    // First input time is measured from the session's start time, not from the
                    // input-handled time.
                    val firstInputTime = inputTime.elapsedSince(session.startTime)
                    val environment = session.environment.value as String
                    val reporter = session.metricaReporter
                    session.metrica.reportAdditionalMetric(reporter, "FirstInputTime", firstInputTime, label, environment)
                }
            }
            1 -> {
                val dispatcher = first as MediaSourceEventListener.EventDispatcher
                // The window index and media period id come from the dispatcher, and the listener
                // to notify is the second value.
                val windowIndex = dispatcher.windowIndex
                val loadEventInfo = third as LoadEventInfo
                val mediaLoadData = fourth as MediaLoadData
                (second as MediaSourceEventListener).onLoadCompleted(windowIndex, dispatcher.mediaPeriodId, loadEventInfo, mediaLoadData)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val result = first as AtomicReference<Any?>
                @Suppress("UNCHECKED_CAST")
                val callable = second as () -> Any?
                @Suppress("UNCHECKED_CAST")
                val exceptionRef = third as AtomicReference<Throwable>
                val syncLock = fourth as CountDownLatch
                // Exactly one of result or exceptionRef is set, because a thrown Throwable skips
                // result.set.
                try {
                    result.set(callable.invoke())
                } catch (e: Throwable) {
                    exceptionRef.set(e)
                } finally {
                    // In finally so that a waiting thread is released even when the block throws.
                    syncLock.countDown()
                }
            }
            else -> {
                // ExoPlayer's MediaSourceList.ForwardingEventListener is package-private: its owner's
                // event listener is read by reflection.
                val owner = first!!.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(first)
                // Reads the enclosing instance's eventListener field by name, so a missing field
                // throws NoSuchFieldException at run time.
                val listener = owner.javaClass.getDeclaredField("eventListener").apply { isAccessible = true }.get(owner) as MediaSourceEventListener
                // The pair holds the window index first and the media period id second.
                val ids = second as Pair<*, *>
                listener.onLoadStarted(ids.first as Int, ids.second as MediaSource.MediaPeriodId, third as LoadEventInfo, fourth as MediaLoadData)
            }
        }
    }
}
