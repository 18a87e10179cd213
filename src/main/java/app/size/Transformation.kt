package app.size

/**
 * Resolves the size an image is loaded at, possibly waiting until its target view is measured.
 */
interface Transformation {
    suspend fun size(): ContainerSizes
}
