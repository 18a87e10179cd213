/*
 * Lets a view's measured size be read as the app's Transformation by wrapping Coil's
 * ViewSizeResolver. Each resolved axis is turned from a Coil Dimension into a ContainerSize
 * through toCoilSize, so an Undefined axis stays Undefined.
 */
package app.image2

import app.size.ContainerSizes
import app.size.Transformation
import android.view.View
import coil.size.ViewSizeResolver

class CoilSizeResolverFactory {

    /** Sizes a load by [view]'s measured size. */
    fun create(view: View): ImageSizeResolverProxy = ImageSizeResolverProxy(ViewSizeResolver(view))

    class ImageSizeResolverProxy(val sizeResolver: ViewSizeResolver<*>) : Transformation {
        override suspend fun size(): ContainerSizes {
            val resolved = sizeResolver.size()
            return ContainerSizes(
                resolved.width.toCoilSize(),
                resolved.height.toCoilSize(),
            )
        }
    }
}
