/*
 * Pair of preview image URLs embedded as columns of PostItem.
 */
package app.post2

data class PostPreview(
    val smallPreviewUrl: String,
    val largePreviewUrl: String
) {
    override fun toString(): String =
        "PostPreviewEntity(smallPreviewUrl=$smallPreviewUrl, largePreviewUrl=$largePreviewUrl)"
}
