/*
 * Opens a media source with MediaExtractor, takes its first video and first audio tracks and reads
 * rotation and duration metadata, then serves samples through SampleReader. readSample returns
 * each video sample's size to the caller and passes audio samples to a MuxerWrapper sink under
 * that sink's lock. When input ends, it asks the sink to finish. setSource must run before any
 * read, because readSample compares against the track indices and durationUs that it sets.
 */
package media.transcode

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import logging.Logger
import java.nio.ByteBuffer

public class Demuxer {
  public val extractor: MediaExtractor = MediaExtractor()

  public var videoFormat: MediaFormat? = null
  public var audioFormat: MediaFormat? = null
  public var rotationDegrees: Int = 0
  public var videoTrackIndex: Int = -1
  public var audioTrackIndex: Int = -1

  public var durationUs: Long = -1L
  internal var frameSink: MuxerWrapper? = null
  public var audioEnabled: Boolean = false
  public var seekTimeUs: Long = 0

  public val sampleReader: SampleReader = SampleReader()

  public fun setSource(context: Context, uri: Uri) {
    extractor.setDataSource(context, uri, null)
    if (Logger.isEnabled()) Logger.i(TAG, "data source set ${extractor.trackCount}")
    for (trackIndex in 0 until extractor.trackCount) {
      val format = extractor.getTrackFormat(trackIndex)
      val mime = format.getString(MediaFormat.KEY_MIME)
      if (Logger.isEnabled()) Logger.i(TAG, "track $mime $trackIndex")
      if (mime == null) continue

      // Only the first track of each kind is taken, and later ones are ignored; only the video
      // track is selected on the extractor here.
      if (videoFormat == null && mime.startsWith("video/")) {
        videoFormat = format
        videoTrackIndex = trackIndex
        extractor.selectTrack(trackIndex)
        if (Logger.isEnabled()) Logger.i(TAG, "found video track $trackIndex")
      } else if (audioFormat == null && mime.startsWith("audio/")) {
        audioFormat = format
        audioTrackIndex = trackIndex
        if (Logger.isEnabled()) Logger.i(TAG, "found audio track $trackIndex")
      }
    }

    val retriever = MediaMetadataRetriever()
    try {
    retriever.setDataSource(context, uri)
    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.let {
      rotationDegrees = it.toInt()
      if (Logger.isEnabled()) Logger.i(TAG, "Detect rotation $rotationDegrees")
    }

    // The retriever reports milliseconds and the extractor uses microseconds, so "4000" becomes
    // 4,000,000 µs; with no duration value it stays -1.
    durationUs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.let {
      it.toLong() * 1000L
    } ?: -1L
    } finally {
      retriever.release()
    }
  }

  public inner class SampleReader {
    public var lastVideoTimeUs: Long = -1L
    public val bufferInfo: MediaCodec.BufferInfo = MediaCodec.BufferInfo()

    public fun readSample(buffer: ByteBuffer): Int {
      while (true) {
        val bufferSize = extractor.readSampleData(buffer, 0)
        if (Logger.isEnabled()) Logger.d(TAG, "sample ${extractor.sampleTrackIndex} ${extractor.sampleTime} $bufferSize")
        // Stops at end of stream or past the known duration; while durationUs is still -1, a first
        // sample at time 0 already ends the read.
        if (bufferSize < 0 || extractor.sampleTime > durationUs) {
          break
        }

        if (extractor.sampleTrackIndex == videoTrackIndex) {
          lastVideoTimeUs = extractor.sampleTime
          extractor.sampleFlags
          // Advancing before returning means the next call starts at the following sample.
          extractor.advance()
          return bufferSize
        } else if (audioEnabled && extractor.sampleTrackIndex == audioTrackIndex) {
          bufferInfo.apply {
            size = bufferSize
            offset = 0
            presentationTimeUs = extractor.sampleTime
            flags = extractor.sampleFlags
          }
          // bufferInfo is reused for every audio sample; the enqueue happens under the sink's lock
          // and only while the sink is running.
          frameSink?.let { sink ->
            synchronized(sink) {
              if (sink.running) {
                sink.enqueueBuffer(buffer, bufferInfo)
              }
            }
          }
        }
        extractor.advance()
      }

      // Once input is exhausted, the sink is told to finish only if it has registered an audio
      // track.
      if (audioEnabled && audioTrackIndex != -1) {
        frameSink?.let { sink ->
          synchronized(sink) {
            if (sink.audioTrack != -1) {
              sink.endRequested = true
              sink.finish()
            }
          }
        }
      }
      return -1
    }
  }

  public companion object {
    private const val TAG = "Demuxer"
  }
}
