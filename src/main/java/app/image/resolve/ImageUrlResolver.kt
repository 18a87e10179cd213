package app.image.resolve

/**
 * Rewrites an image URL before it is loaded, e.g. onto bundled assets.
 */
internal interface ImageUrlResolver {
    fun resolve(imageUrl: String): String
}
