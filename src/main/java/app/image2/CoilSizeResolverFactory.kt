package app.image2

import app.size.ContainerSizes
import app.size.Transformation
import coil.size.ViewSizeResolver

class CoilSizeResolverFactory {

    /**
     * Exposes a Coil view-based size resolver through the app's Transformation interface.
     */
    class ImageSizeResolverProxy(private val sizeResolver: ViewSizeResolver<*>) : Transformation {
        override suspend fun size(): ContainerSizes {
            val resolved = sizeResolver.size()
            return ContainerSizes(
                resolved.width.toCoilSize(),
                resolved.height.toCoilSize(),
            )
        }
    }
}
