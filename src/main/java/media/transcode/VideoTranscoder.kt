/*
 * Re-encodes a video from a Uri into an MPEG-4 file, optionally trimmed to startUs..endUs, with an
 * optional bitmap overlay and optional audio passthrough. The constructor wires Demuxer →
 * VideoDecoder → EffectsApplier (an OpenGL thread that draws decoded frames onto the encoder's
 * input surface) → FrameConsumer → MuxerWrapper. On any failure it releases whatever was already
 * opened and deletes the output. transcode() then feeds the decoder on the calling thread and
 * waits for the muxer's finish listener. After that it reports cancellation, a write error, a
 * codec error, or success to listener.
 */
package media.transcode

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.os.Handler
import app.reflect.properties.DecoderCallback
import app.tasks.EffectsTask
import app.tasks.SwitchTask
import app.text.TaskRunner
import logging.Logger
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch

@Suppress("TooManyFunctions")
class VideoTranscoder(
    src: Uri,
    dst: String,
    passthrough: Boolean,
    bitmap: Bitmap?,
    startUs: Long,
    endUs: Long,
    context: Context
) {
    /**
     * Setting cancelled from another thread ends both the decode loop and the final wait, deletes
     * the output and yields INTERRUPTED.
     */
    @Volatile var cancelled = false
    @Volatile private var finished = false
    @Volatile private var failed = false
    @Volatile private var running = false
    var listener: TranscodeListener? = null
    private val demuxer: Demuxer
    private val decoder: VideoDecoder
    private val encoder: FrameConsumer
    private val muxer: MuxerWrapper
    private val effects: EffectsApplier

    /**
     * Monitor guarding finished and failed; the muxer finish listener notifies it.
     */
    private val lock = Object()
    private val outputPath = dst
    private val startUs = startUs
    private val endUs = endUs

    init {
        demuxer = Demuxer()
        try {
            demuxer.open(context, src)
        } catch (e: IOException) {
            throw IllegalArgumentException(
                "Cannot access reading source uri ".plus(src)
            )
        }
        // The extractor is released before the require checks throw, so a rejected range does not
        // leave it open.
        if (startUs >= demuxer.durationUs || startUs >= endUs) demuxer.extractor.release()
        require(startUs < demuxer.durationUs) {
            "Provided start timestamp ".plus(startUs)
                .plus(" is greater or equal then video duration ").plus(demuxer.durationUs)
        }
        require(startUs < endUs) {
            "Provided start timestamp ".plus(startUs)
                .plus(" is greater or equal then provided end timestamp ").plus(endUs)
        }
        // Each muxer creation failure releases the extractor and is rethrown as
        // IllegalArgumentException.
        try {
            muxer = MuxerWrapper(dst)
        } catch (e: IOException) {
            demuxer.extractor.release()
            throw IllegalArgumentException("Cannot accces destination ".plus(dst).plus(" for writing"))
        } catch (e: IllegalArgumentException) {
            demuxer.extractor.release()
            throw IllegalArgumentException("Invalid destination ".plus(dst))
        }

        // Without a video track, the muxer is released, the partial output file deleted and the
        // extractor released.
        val videoFormat =
            demuxer.videoFormat ?: run {
                releaseSourceAndOutput()
                throw IllegalArgumentException("Cannot find video track in ".plus(src))
            }

        if (passthrough) {
            demuxer.audioPassthrough = passthrough
            demuxer.muxer?.let {
                synchronized(it) {
                    it.passthrough = passthrough
                }
            }
            // In passthrough mode the demuxer is linked to this muxer, and the muxer's flag is set
            // under its own monitor, the same one addVideoTrack holds.
            demuxer.muxer = muxer
            synchronized(muxer) {
                muxer.passthrough = demuxer.audioPassthrough
            }
        }

        try {
            decoder = VideoDecoder(videoFormat)
        } catch (e: IOException) {
            releaseSourceAndOutput()
            throw RuntimeException("Cannot create video decoder for mime ".plus(videoFormat.getString(MediaFormat.KEY_MIME)))
        }

        if (Logger.isEnabled()) {
            Logger.d("Demuxer", "connect video decoder")
        }
        decoder.mEncodedBufferReader = demuxer.encodedBufferReader

        val encoderFormat: EncoderFormat
        // EncoderFormat throws RuntimeException when no encoder fits either format; the already
        // created decoder is released too.
        try {
            encoderFormat = EncoderFormat(videoFormat)
        } catch (e: RuntimeException) {
            decoder.release()
            releaseSourceAndOutput()
            throw e
        }
        try {
            encoder = FrameConsumer(encoderFormat.format, encoderFormat.codecName)
        } catch (e: IOException) {
            decoder.release()
            releaseSourceAndOutput()
            throw RuntimeException("Cannot create video encoder ".plus(encoderFormat.codecName))
        }

        effects = EffectsApplier()
        if (Logger.isEnabled()) {
            Logger.d("EffectsApplier", "connect consumer")
        }
        effects.bufferConsumer = encoder
        val thread = effects.thread
        thread.start()
        // The handler is bound to the effects thread's looper, and the latch blocks until
        // EffectsTask has run there, so initialized is read only after GL setup finished.
        effects.handler = Handler(thread.looper)
        val latch1 = CountDownLatch(1)
        effects.handler.post(EffectsTask(effects, encoder, latch1, 2))
        latch1.await()
        if (!effects.initialized) {
            release()
            throw RuntimeException("Cannot initialize OpenGL renderer")
        }
        if (Logger.isEnabled()) {
            Logger.d("VideoDecoder", "configure")
        }
        // Decoding into effects.inputSurface makes each rendered output buffer a GL frame instead
        // of a readable byte buffer.
        decoder.codec.configure(videoFormat, effects.inputSurface, null, 0)
        decoder.bufferConsumer = effects
        val callback = DecoderCallback(2, decoder)
        effects.frameCallback = callback
        encoder.muxer = muxer
        if (bitmap != null) {
            val latch = CountDownLatch(1)
            // The overlay bitmap is installed on the GL thread, and the constructor waits until
            // that is done.
            effects.handler.post(SwitchTask(effects, bitmap, latch, 1))
            latch.await()
        }

        // Orientation is applied by GL matrix transformation
        val angle = demuxer.rotation
        // Rotation is applied about the z axis to the video matrix and to the overlay matrix, if
        // one exists.
        android.opengl.Matrix.rotateM(effects.videoTextureRenderer.transformMatrix, 0, angle.toFloat(), 0f, 0f, 1f)
        effects.overlayRenderer?.let {
            android.opengl.Matrix.rotateM(it.transformMatrix, 0, angle.toFloat(), 0f, 0f, 1f)
        }

        // The same rotation is also written to the MP4 as an orientation hint.
        muxer.muxer.setOrientationHint(demuxer.rotation)

        demuxer.startUs = startUs
        demuxer.durationUs = endUs
        // decoder.startTimeUs is the cutoff the decode loop uses to skip rendering frames before
        // the trim start.
        decoder.startTimeUs = startUs

        // Progress is a percentage of the trimmed span, with timestamps before startUs clamped;
        // for startUs 2000000, endUs 12000000 and a frame at 7000000 it is (5000000·100)/10000000
        // = 50.
        muxer.progressListener = { timestamp: Long ->
            val realtsp = if (timestamp >= startUs) timestamp else startUs
            listener?.onProgress(((realtsp - startUs) * 100 / (endUs - startUs)).toInt())
        }
    }

    /**
     * Used only on constructor failure paths; it also deletes the partial output file.
     */
    private fun releaseSourceAndOutput() {
        muxer.muxer.release()
        File(outputPath).delete()
        demuxer.extractor.release()
    }

    fun release() {
        decoder.release()
        if (Logger.isEnabled()) {
            Logger.d("EffectsApplier", "free")
        }
        // GL teardown is posted before quitSafely, so it still runs on the effects thread; join
        // then waits for that thread to exit before the encoder codec is released.
        effects.handler.post(TaskRunner(3, effects))
        val thread = effects.thread
        thread.looper.quitSafely()
        thread.join()
        if (Logger.isEnabled()) {
            Logger.d("VideoEncoder", "free")
        }
        encoder.codec.release()
    }

    fun transcode() {
        // transcode can run only once per instance, since running is never reset.
        if (running) {
            throw IllegalStateException("Pipeline is already running")
        }
        running = true
        var codecError = false
        // The muxer calls this on stop or write failure, which wakes the wait after the decode
        // loop.
        muxer.finishListener = { success: Boolean ->
            synchronized(lock) {
                failed = !success
                finished = true
                lock.notifyAll()
            }
        }
        synchronized(encoder.lock) {
            // stopped is cleared under the encoder's lock before its codec starts.
            encoder.stopped = false
        }
        encoder.codec.start()

        // With passthrough requested but no muxer linked, only an error is logged, and neither the
        // audio track selection nor the start seek happens.
        if (demuxer.audioPassthrough && demuxer.muxer == null) {
            if (Logger.isEnabled()) {
                Logger.e("Demuxer", "Audio passthrough requested but no muxer provided")
            }
        } else {
            if (demuxer.audioPassthrough) {
                val audioFormat = demuxer.audioFormat
                // Some inputs provide video but do not provide audio
                if (audioFormat != null) {
                    // Adding the audio track before the encoder delivers video lets addVideoTrack
                    // start the muxer in passthrough mode.
                    demuxer.extractor.selectTrack(demuxer.audioTrackIndex)
                    demuxer.muxer?.let {
                        synchronized(it) {
                            it.audioTrack =
                                it.muxer.addTrack(audioFormat)
                        }
                    }
                } else {
                    // Without audio, passthrough is turned off on both sides, so the muxer starts
                    // with video alone and finish() does not wait for endRequested.
                    demuxer.audioPassthrough = false
                    demuxer.muxer?.let {
                        synchronized(it) {
                            it.passthrough = false
                        }
                    }
                }
            }
            if (demuxer.startUs > 0) {
                // Seeking lands on the previous sync frame, so frames between it and startUs are
                // decoded but not rendered.
                demuxer.extractor.seekTo(demuxer.startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            }
        }
        if (Logger.isEnabled()) {
            Logger.d("VideoDecoder", "start decoder")
        }
        decoder.codec.start()

        // Interrupt the decoding loop if no reason to continue decode anymore
        val getDecodeLoopExitFlag = {
            synchronized(lock) {
                cancelled || finished
            }
        }

        var decodedVideoEos = false
        var eos = false

        // Continue loop even if all input buffers enqueued
        while (decodedVideoEos == false && !getDecodeLoopExitFlag()) {
            try {
                if (!eos) {
                    // The dequeue timeout is in microseconds, so each poll waits up to 3 ms.
                    val id = decoder.codec.dequeueInputBuffer(3000L)
                    if (id >= 0) {
                        decoder.codec.getInputBuffer(id)?.let {
                            val size = decoder.mEncodedBufferReader.read(it)
                            // A read size of -1 ends input; an empty buffer is then queued with
                            // the end-of-stream flag.
                            eos = if (size == -1) {
                                true
                            } else {
                                false
                            }

                            val sendSize = if (eos) {
                                0
                            } else {
                                size
                            }

                            decoder.codec
                                .queueInputBuffer(
                                    id,
                                    0,
                                    sendSize,
                                    decoder.mEncodedBufferReader.sampleTime,
                                    if (eos) {
                                        MediaCodec.BUFFER_FLAG_END_OF_STREAM
                                    } else 0
                                )
                        } ?: throw IllegalArgumentException("Buffer with given id is missing")
                    }
                }

                val info = MediaCodec.BufferInfo()
                val id = decoder.codec.dequeueOutputBuffer(info, 3000L)

                if (id >= 0) {
                    // inv() clears the EOS bit exactly when it was set in flags, so the comparison
                    // is true only for the end-of-stream buffer.
                    decodedVideoEos = (info.flags.inv() and MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0

                    // Frames are rendered only if they carry data and are not before the trim
                    // start; with startUs 2000000 and a keyframe at 1500000, frames from 1.5 s to
                    // 2.0 s are released without rendering.
                    val render = info.size > 0 && info.presentationTimeUs >= decoder.startTimeUs
                    if (render) {
                        // The timestamp is queued before the buffer is released, so the effects
                        // stage has it when the rendered frame arrives.
                        decoder.bufferConsumer.timestamps.addLast(info.presentationTimeUs)
                    }

                    if (Logger.isEnabled()) {
                        Logger.v("VideoDecoder", "send buffer " + info.presentationTimeUs + " render " + render)
                    }

                    decoder.codec.releaseOutputBuffer(id, render)

                    if (render) {
                        // This waits up to 1000 ms for frameAvailable, then clears it, so rendered
                        // frames are paced one at a time; after a timeout the loop carries on
                        // anyway.
                        synchronized(decoder.frameLock) {
                            if (decoder.frameAvailable == false) {
                                decoder.frameLock.wait(1000L)
                            }
                            decoder.frameAvailable = false
                        }
                    }

                    if (decodedVideoEos) {
                        if (Logger.isEnabled()) {
                            Logger.d("EffectsApplier", "got eos signal")
                        }
                        // Surface-input encoders take end of stream through signalEndOfInputStream
                        // rather than through a flagged buffer.
                        decoder.bufferConsumer.bufferConsumer.codec.signalEndOfInputStream()
                    }
                }
            } catch (ex: MediaCodec.CodecException) {
                if (Logger.isEnabled()) {
                    Logger.e("VideoDecoder", "Codec error occured " + ex.message)
                }
                // A codec error leaves the loop and makes the wait below skip waiting for the
                // finish listener.
                codecError = true
                break
            }
        }
        synchronized(lock) {
            // The wait wakes on notify or every 100 ms to recheck cancelled.
            while (!finished && !cancelled && !codecError) {
                lock.wait(100)
            }

            // On cancellation, write failure or codec error the muxer is stopped once, guarded by
            // running under its monitor, and the output file is deleted.
            if (cancelled || failed || codecError) {
                synchronized(muxer) {
                    if (muxer.running) {
                        muxer.running = false
                        try {
                            muxer.muxer.stop()
                            muxer.muxer.release()
                        } catch (e: Exception) {
                        }
                    }
                }
                File(outputPath).delete()
            }
        }
        decoder.codec.stop()
        encoder.stop()
        // Outcomes are checked in priority order: cancellation, then write failure, then codec
        // error; success sends 100 before onSuccess.
        if (cancelled) {
            listener?.onError(TranscodeError.INTERRUPTED)
        } else if (failed) {
            listener?.onError(TranscodeError.WRITE_ERROR)
        } else if (codecError) {
            listener?.onError(TranscodeError.CODEC_ERROR)
        } else {
            listener?.onProgress(100)
            listener?.onSuccess()
        }
    }
}
