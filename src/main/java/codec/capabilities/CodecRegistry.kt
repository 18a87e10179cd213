/*
 * Scans the platform codec list and groups decoders by MIME type into audio and video
 * descriptions, each built once on first access. Both lazy properties call getDecoders, walk each
 * decoder's supported types and skip types that lack the matching capabilities. For every kept
 * type they append a record with the codec name, secure and tunneled playback support, a hardware
 * flag from isHardwareCodec and the instance limit. Each property yields null when nothing is
 * found.
 */
package codec.capabilities

import android.graphics.Point
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Build
import java.util.Locale
import ru.yandex.video.playback.features.AudioCodecInfo
import ru.yandex.video.playback.features.VideoCodecInfo

internal object CodecRegistry {

    /**
     * The result is cached after the first read. Lists keep the decoder order of the platform
     * list, and a type seen on a later decoder is appended to the list already stored for it.
     */
    val audioCodecs by lazy {
        val codecsByType = LinkedHashMap<String, MutableList<AudioCodecInfo>>()
        getDecoders()?.forEach { codec ->
            for (type in codec.supportedTypes) {
                val capabilities = codec.getCapabilitiesForType(type) ?: continue
                // Types without audio capabilities, such as video formats on the same decoder, are
                // skipped.
                capabilities.audioCapabilities ?: continue
                val codecInfos = codecsByType[type] ?: ArrayList()
                codecInfos.add(
                    AudioCodecInfo(
                        codec.name,
                        capabilities.isFeatureSupported("secure-playback"),
                        capabilities.isFeatureSupported("tunneled-playback"),
                        codec.isHardwareCodec(),
                        capabilities.maxSupportedInstances
                    )
                )
                codecsByType[type] = codecInfos
            }
        }
        // Returns null, not an empty map, when no decoder matched or the codec list could not be
        // read.
        codecsByType.takeIf { it.isNotEmpty() }
    }

    val videoCodecs by lazy {
        val codecsByType = LinkedHashMap<String, MutableList<VideoCodecInfo>>()
        getDecoders()?.forEach { codec ->
            for (type in codec.supportedTypes) {
                val capabilities = codec.getCapabilitiesForType(type) ?: continue
                // Only types that report video capabilities contribute an entry.
                val videoCapabilities = capabilities.videoCapabilities ?: continue
                val codecInfos = codecsByType[type] ?: ArrayList()
                codecInfos.add(
                    VideoCodecInfo(
                        codec.name,
                        // Largest supported size: the widest width and the tallest height for that width
                        with(videoCapabilities) {
                            // If the height query for the widest width gives null, the overall
                            // height ceiling is used instead.
                            Point(
                                supportedWidths.upper,
                                getSupportedHeightsFor(supportedWidths.upper)?.upper ?: supportedHeights.upper
                            )
                        },
                        capabilities.isFeatureSupported("secure-playback"),
                        capabilities.isFeatureSupported("tunneled-playback"),
                        codec.isHardwareCodec(),
                        capabilities.maxSupportedInstances
                    )
                )
                codecsByType[type] = codecInfos
            }
        }
        codecsByType.takeIf { it.isNotEmpty() }
    }

    /**
     * Returns null when building the full codec list throws. Otherwise it returns the non-encoder
     * entries, in platform order, copied into a new ArrayList.
     */
    fun getDecoders(): ArrayList<MediaCodecInfo>? = runCatching { MediaCodecList(MediaCodecList.ALL_CODECS) }
        .getOrNull()
        ?.codecInfos
        ?.filter { codecInfo -> codecInfo.isEncoder.not() }
        ?.let(::ArrayList)

    // Before Q there is no platform flag, so software-only codecs are guessed from their names
    fun MediaCodecInfo.isHardwareCodec(): Boolean {
        // On Q and later the platform flag is returned directly. Below Q, the name test decides
        // whether the codec is software-only and the result is negated. For example,
        // "OMX.google.aac.decoder" lowercases to an "omx.google." prefix, counts as software and
        // gives false, while any name starting with "arc." is never software and gives true. Names
        // starting with neither "omx." nor "c2." are treated as software.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) isHardwareAccelerated else ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            .takeIf { it }
            ?.run { isSoftwareOnly }
            ?: name.lowercase(Locale.US).run {
                !startsWith("arc.") && (arrayOf("omx.google.", "omx.ffmpeg.").any { startsWith(it) }
                        || startsWith("omx.sec.") && contains(".sw.")
                        || this == "omx.qcom.video.decoder.hevcswvdec"
                        || arrayOf("c2.android.", "c2.google.").any { startsWith(it) }
                        || !startsWith("omx.") && !startsWith("c2."))

            }).not()
    }
}
