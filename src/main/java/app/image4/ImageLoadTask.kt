package app.image4

/**
 * A started image load that can be called off; a cancelled load delivers nothing more.
 */
interface ImageLoadTask {
    fun cancel()
}
