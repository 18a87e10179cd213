/*
 * Builds the MediaFormat and encoder name used to re-encode a video track. It first asks the
 * regular codec list for an encoder that handles the source mime at the source size. If none
 * exists, it retries with a "video/avc" format scaled to fit 1280 wide or 720 high at the source
 * aspect ratio, and throws if that also fails. The chosen format then gets surface input, a
 * bitrate, a frame rate and a key-frame interval.
 */
package media.transcode

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import logging.Logger

internal class EncoderFormat(originalFormat: MediaFormat) {
    val format: MediaFormat
    val codecName: String

    init {
        // `!!` throws NullPointerException when the source format carries no mime.
        val originalMime = originalFormat.getString(MediaFormat.KEY_MIME)!!
        // The first candidate keeps only the source mime, width and height, so the encoder lookup
        // is checked against these keys alone.
        var mediaFormat = MediaFormat.createVideoFormat(
            originalMime,
            originalFormat.getInteger(MediaFormat.KEY_WIDTH),
            originalFormat.getInteger(MediaFormat.KEY_HEIGHT)
        )
        if (Logger.isEnabled()) {
            Logger.d(
                "MediaFormatHelper",
                "original " + originalFormat.getInteger(MediaFormat.KEY_WIDTH) + "x"
                        + originalFormat.getInteger(MediaFormat.KEY_HEIGHT) + " "
                        + originalFormat.getString(MediaFormat.KEY_MIME)
            )
        }
        var name: String?
        var isFallback = false
        val codecList = MediaCodecList(MediaCodecList.REGULAR_CODECS)
        // findEncoderForFormat returns null when no regular encoder supports the format, which is
        // what selects the fallback branch.
        name = codecList.findEncoderForFormat(mediaFormat)
        if (name != null) {
            format = mediaFormat
            codecName = name
        } else {
            var newWidth = originalFormat.getInteger(MediaFormat.KEY_WIDTH)
            var newHeight = originalFormat.getInteger(MediaFormat.KEY_HEIGHT)
            val ratio =
                originalFormat.getInteger(MediaFormat.KEY_WIDTH).toFloat() / originalFormat.getInteger(
                    MediaFormat.KEY_HEIGHT
                ).toFloat()
            // Wider-than-16:9 sources are pinned to width 1280 and taller ones to height 720; e.g.
            // 1920x800 gives ratio 2.4, 2.4/1.778 ≈ 1.35 > 1, so 1280x533, while 1080x1920 gives
            // ratio 0.5625, so height 720 and width 405.
            if (ratio / (16f / 9f) > 1f) {
                newWidth = 1280
                newHeight = (newWidth / ratio).toInt()
            } else {
                newHeight = 720
                newWidth = (newHeight * ratio).toInt()
            }
            // The fallback is always AVC, whatever the source mime was.
            mediaFormat =
                MediaFormat.createVideoFormat("video/avc", newWidth, newHeight)
            format = mediaFormat
            name = codecList.findEncoderForFormat(mediaFormat)
            // A RuntimeException here is caught by the VideoTranscoder constructor, which releases
            // its decoder, source and output before rethrowing.
            if (name == null) {
                throw RuntimeException(
                    "Cannot create both original and fallback format for "
                            + originalFormat.getString(MediaFormat.KEY_MIME)
                            + " " + originalFormat.getInteger(MediaFormat.KEY_WIDTH).toString() + "x"
                            + originalFormat.getInteger(MediaFormat.KEY_HEIGHT).toString()
                )
            } else {
                codecName = name
                isFallback = true
            }
        }
        if (Logger.isEnabled()) {
            Logger.d(
                "MediaFormatHelper",
                "guess " + mediaFormat.getInteger(MediaFormat.KEY_WIDTH).toString() + "x"
                        + mediaFormat.getInteger(MediaFormat.KEY_HEIGHT).toString() + " "
                        + mediaFormat.getString(MediaFormat.KEY_MIME)
            )
        }
        if (Logger.isEnabled()) {
            Logger.d("MediaFormatHelper", "codec name $codecName")
        }
        // Surface color format means the encoder takes frames from an input Surface rather than
        // from byte buffers.
        mediaFormat.setInteger(
            MediaFormat.KEY_COLOR_FORMAT,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
        )

        if (originalFormat.containsKey(MediaFormat.KEY_BIT_RATE)) {
            if (Logger.isEnabled()) {
                Logger.d(
                    "MediaFormatHelper",
                    "original bitrate "
                            + originalFormat.getInteger(MediaFormat.KEY_BIT_RATE)
                )
            }
            mediaFormat.setInteger(
                MediaFormat.KEY_BIT_RATE,
                originalFormat.getInteger(MediaFormat.KEY_BIT_RATE)
            )
        } else {
            if (Logger.isEnabled()) {
                Logger.d("MediaFormatHelper", "set default bitrate")
            }
            // Without a source bitrate the default depends on the final width; a 1280-wide
            // fallback exceeds 1000 and gets 12 Mbit/s, while a 405-wide one gets 8 Mbit/s.
            if (mediaFormat.getInteger(MediaFormat.KEY_WIDTH) > 1000) {
                mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 12_000_000)
            } else {
                mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 8_000_000)
            }
        }

        // The source frame rate is copied only when the original format was kept; any fallback
        // encodes at 30.
        if (originalFormat.containsKey(MediaFormat.KEY_FRAME_RATE) && !isFallback) {
            if (Logger.isEnabled()) {
                Logger.d(
                    "MediaFormatHelper",
                    "original framerate "
                            + originalFormat.getInteger(MediaFormat.KEY_FRAME_RATE)
                )
            }
            mediaFormat.setInteger(
                MediaFormat.KEY_FRAME_RATE,
                originalFormat.getInteger(MediaFormat.KEY_FRAME_RATE)
            )
        } else {
            if (Logger.isEnabled()) {
                Logger.d("MediaFormatHelper", "set default framerate")
            }
            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 30)
        }

        // MediaFormat reads the I-frame interval in seconds, so a sync frame is requested every 2
        // seconds.
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2)
    }
}
