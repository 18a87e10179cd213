/*
 * Hands Coil the loader of the CoilImageLoader registered as ImageLoadListener.instance.
 */
package app.image2

import coil.ImageLoader
import coil.ImageLoaderFactory

class ImageLoaderProvider : ImageLoaderFactory {
    override fun newImageLoader(): ImageLoader =
        (ImageLoadListener.instance as CoilImageLoader).imageLoader
}
