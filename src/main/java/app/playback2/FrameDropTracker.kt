/*
 * Keeps per-renderer decoder counters and drop-count baselines that EventDispatchRunnable kind 0
 * reads and advances. Enable callbacks store the counters and disable callbacks clear them, and
 * both reset the baseline. Because of that reset, the first check after a renderer starts only
 * records a starting point.
 */
package app.playback2

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.decoder.DecoderCounters

/**
 * Tracks frame drops
 */
class FrameDropTracker(applicationLooper: Looper) : AnalyticsListener {
  val handler = Handler(applicationLooper)

  /**
   * Null while the renderer is disabled; the check then treats the count as 0.
   */
  var audioCounters: DecoderCounters? = null
  var videoCounters: DecoderCounters? = null

  /**
   * 0 means no baseline yet, and the drop check is skipped while it stays 0.
   */
  var audioCheckTimeMs: Long = 0
  var videoCheckTimeMs: Long = 0

  var audioDroppedFrames: Int = 0
  var videoDroppedFrames: Int = 0

  override fun onVideoEnabled(eventTime: EventTime, decoderCounters: DecoderCounters) {
    videoCounters = decoderCounters
    videoDroppedFrames = 0
    videoCheckTimeMs = 0L
  }

  override fun onVideoDisabled(eventTime: EventTime, decoderCounters: DecoderCounters) {
    videoCounters = null
    videoDroppedFrames = 0
    videoCheckTimeMs = 0L
  }

  override fun onAudioEnabled(eventTime: EventTime, decoderCounters: DecoderCounters) {
    audioCounters = decoderCounters
    audioDroppedFrames = 0
    audioCheckTimeMs = 0L
  }

  override fun onAudioDisabled(eventTime: EventTime, decoderCounters: DecoderCounters) {
    audioCounters = null
    audioDroppedFrames = 0
    audioCheckTimeMs = 0L
  }
}
