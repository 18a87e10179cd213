/*
 * Wraps a MediaMuxer writing MPEG-4 for one video track and, in passthrough mode, one audio track.
 * Video frames are written directly. Passthrough audio samples are copied into a queue and written
 * only once a video frame with an equal or later timestamp has been written, which keeps the two
 * tracks interleaved. Start, write and failure handling share this object's monitor and the
 * running flag. Write failures and the final stop are both reported through finishListener.
 */
package media.transcode

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import logging.Logger
import java.nio.ByteBuffer
import java.util.concurrent.LinkedBlockingDeque

internal class MuxerWrapper(dst: String) {
    val muxer: MediaMuxer
    /**
     * Receives true after a normal stop and false after a sample write threw.
     */
    var finishListener: ((Boolean) -> Unit)? = null
    var progressListener: ((Long) -> Unit)? = null
    /**
     * Track indices stay -1 until MediaMuxer.addTrack assigns them.
     */
    var audioTrack = -1
    var videoTrack = -1
    @Volatile var passthrough = false
    var ready = false
    @Volatile var running = false
    /**
     * Holds copied audio samples waiting for the video timeline to reach them, ordered by enqueue
     * time.
     */
    val pendingBuffers = LinkedBlockingDeque<Pair<ByteBuffer, MediaCodec.BufferInfo>>()
    var endRequested = false
    /**
     * Presentation time of the last video frame written; audio at or before it may be flushed.
     */
    var lastTimestampUs: Long = 0

    init {
        muxer = MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
    }

    fun finish() {
        // Passthrough output finishes only after endRequested is set, so queued audio is flushed
        // before stop; without passthrough no flag is needed.
        if (ready && (endRequested || !passthrough)) {
            if (passthrough) {
                for (pair in pendingBuffers) {
                    writeSample(muxer, audioTrack, pair.first, pair.second)
                    pair.first.clear()
                }
                pendingBuffers.clear()
            }
            running = false
            muxer.stop()
            muxer.release()
            if (Logger.isEnabled()) {
                Logger.d("Muxer", "Call finish listener")
            }
            finishListener?.invoke(true)
        }
    }

    fun addVideoTrack(format: MediaFormat) {
        synchronized(this) {
            // MediaMuxer needs every track added before start, so with passthrough the muxer
            // starts here only if the audio track was already added.
            videoTrack = muxer.addTrack(format)
            if (!passthrough ||
                (audioTrack != -1 && passthrough)
            ) {
                muxer.start()
                running = true
            }
        }
    }

    fun enqueueBuffer(buffer: ByteBuffer, info: MediaCodec.BufferInfo) {
        buffer.position(info.offset)
        buffer.limit(info.size + info.offset)
        // The sample is copied into its own heap buffer, so the queued data no longer depends on
        // the caller's buffer after return.
        val localBuffer = ByteBuffer.allocate(info.size)
        localBuffer.put(buffer)
        localBuffer.rewind()
        val newInfo = MediaCodec.BufferInfo()
        newInfo.set(
            0,
            info.size,
            info.presentationTimeUs,
            info.flags
        )
        pendingBuffers.addLast(Pair(localBuffer, newInfo))
    }

    fun drainPending() {
        if (pendingBuffers.isEmpty()) {
            return
        }
        // With lastTimestampUs 40000 and queued times 10000, 30000, 50000, the first two are
        // written and the loop stops at 50000.
        var timeGot = pendingBuffers.first.second.presentationTimeUs
        while (timeGot <= lastTimestampUs) {
            val next = pendingBuffers.removeFirst()
            writeSample(muxer, audioTrack, next.first, next.second)
            next.first.clear()
            if (pendingBuffers.isEmpty()) {
                break
            }
            timeGot = pendingBuffers.first.second.presentationTimeUs
        }
    }

    fun writeSample(
        muxer: MediaMuxer,
        trackIndex: Int,
        buffer: ByteBuffer,
        info: MediaCodec.BufferInfo
    ) {
        try {
            muxer.writeSampleData(trackIndex, buffer, info)
        } catch (e: IllegalStateException) {
            synchronized(this) {
                if (running) {
                    running = false
                    try {
                        this.muxer.stop()
                        this.muxer.release()
                    } catch (e: Exception) {
                    }
                }
            }
            finishListener?.invoke(false)
        }
    }

    fun writeVideoFrame(buffer: ByteBuffer, info: MediaCodec.BufferInfo) {
        synchronized(this) {
            // Frames that arrive before start or after a stop are dropped silently.
            if (!running) {
                return
            }
            if (Logger.isEnabled()) {
                Logger.v("Muxer", "write video " + info.presentationTimeUs)
            }
            writeSample(muxer, videoTrack, buffer, info)
            lastTimestampUs = info.presentationTimeUs
            if (passthrough) {
                // drainPending() runs once lastTimestampUs holds
                // the timestamp of the video frame just written
                drainPending()
            }
        }
        // Progress is reported outside the monitor, with the frame's raw timestamp.
        progressListener?.invoke(info.presentationTimeUs)
    }
}
