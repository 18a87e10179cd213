package app.image4

/**
 * What to load: the image uri and the size the decoded bitmap should fit, in px. A size of 0
 * means the image is decoded at its own size.
 */
class ImageRequest(val uri: String) {
    @JvmField
    var targetWidth: Int = 0

    @JvmField
    var targetHeight: Int = 0

    /** Key of the decoded bitmap in the memory cache; the same uri at another size is cached apart. */
    val cacheKey: String
        get() = "$uri@${targetWidth}x$targetHeight"

    override fun toString(): String = cacheKey
}
