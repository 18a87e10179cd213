package decoder

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import androidx.annotation.RequiresApi
import coil.request.Options
import coil.size.pxOrElse
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * Decodes an animated image (GIF, animated WebP or HEIF) with the platform ImageDecoder: [source]
 * is the encoded data, [options] the request's target size and bitmap settings, and
 * [enforceMinimumFrameDelay] has too short GIF frame delays rewritten before decoding.
 */
@RequiresApi(28)
class AnimatedImageDecoder(
    val source: ImageSource,
    val options: Options,
    val enforceMinimumFrameDelay: Boolean,
) {

    /** The platform decoder reads a file directly when the source has one, otherwise its bytes. */
    fun toImageDecoderSource(imageSource: ImageSource): ImageDecoder.Source {
        val file = imageSource.fileOrNull()
        if (file != null) {
            return ImageDecoder.createSource(file.toFile())
        }
        return ImageDecoder.createSource(ByteBuffer.wrap(imageSource.source().readByteArray()))
    }

    /**
     * Keeps the platform decoder in [decoderRef] so the caller can close it, scales an image larger
     * than the requested size down to it (marking [isSampled]) and applies the request's bitmap
     * settings.
     */
    class HeaderListener(
        private val decoderRef: Ref.ObjectRef<ImageDecoder?>,
        private val owner: AnimatedImageDecoder,
        private val isSampled: Ref.BooleanRef,
    ) : ImageDecoder.OnHeaderDecodedListener {

        override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
            decoderRef.element = decoder
            val options = owner.options
            val srcWidth = info.size.width
            val srcHeight = info.size.height
            val dstWidth = options.size.width.pxOrElse { srcWidth }
            val dstHeight = options.size.height.pxOrElse { srcHeight }
            if (srcWidth > 0 && srcHeight > 0 && (srcWidth != dstWidth || srcHeight != dstHeight)) {
                val multiplier = coil.decode.DecodeUtils.computeSizeMultiplier(
                    srcWidth, srcHeight, dstWidth, dstHeight, options.scale,
                )
                // Only downscaling counts as sampling; an inexact request keeps smaller images as
                // they are.
                isSampled.element = multiplier < 1.0
                if (multiplier < 1.0 || !options.allowInexactSize) {
                    decoder.setTargetSize((srcWidth * multiplier).roundToInt(), (srcHeight * multiplier).roundToInt())
                }
            }
            decoder.allocator =
                if (options.config == Bitmap.Config.HARDWARE) ImageDecoder.ALLOCATOR_DEFAULT else ImageDecoder.ALLOCATOR_SOFTWARE
            decoder.memorySizePolicy =
                if (options.allowRgb565) ImageDecoder.MEMORY_POLICY_LOW_RAM else ImageDecoder.MEMORY_POLICY_DEFAULT
            options.colorSpace?.let { decoder.setTargetColorSpace(it) }
            decoder.isUnpremultipliedRequired = !options.premultipliedAlpha
        }
    }
}
