package app.image2

/**
 * How a loaded image is scaled into its target size.
 */
enum class ImageScale {
    FILL,
    FIT,
}
