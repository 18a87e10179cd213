/*
 * Lets Coil size a request from the app's Transformation, converting each ContainerSize axis into
 * a Coil Dimension with toRhythmSize.
 */
package app.image2

import app.size.Transformation
import coil.size.Size
import coil.size.SizeResolver

class ResolvedSizeAdapter(
    private val sizeResolver: Transformation
) : SizeResolver {
    override suspend fun size(): Size {
        val resolved = sizeResolver.size()
        return Size(
            resolved.width.toRhythmSize(),
            resolved.height.toRhythmSize()
        )
    }
}
