package decoder

import java.io.File
import okio.BufferedSource
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

/** Encoded image data as the image loader hands it over (a file or a buffered stream). */
typealias ImageSource = coil.decode.ImageSource

/** Signatures that mark GIF data, whose frame delays may be rewritten before decoding. */
object DecodeUtils {
    val GIF_HEADER_87A: ByteString = "GIF87a".encodeUtf8()
    val GIF_HEADER_89A: ByteString = "GIF89a".encodeUtf8()
}

/**
 * Buffers [source] into an image source that may spill to the directory [cacheDirectory] gives.
 */
fun BufferedImageSource(
    source: BufferedSource,
    cacheDirectory: () -> File,
    metadata: coil.decode.ImageSource.Metadata?,
): ImageSource = coil.decode.ImageSource(source, cacheDirectory(), metadata)
