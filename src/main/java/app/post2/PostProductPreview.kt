/*
 * Optional pair of product preview URLs, embedded without a prefix in PostProduct2.
 */
package app.post2

data class PostProductPreview(
    val smallPreviewUrl: String?,
    val largePreviewUrl: String?,
) {
    override fun toString(): String =
        "PostProductPreviewEntity(smallPreviewUrl=$smallPreviewUrl, largePreviewUrl=$largePreviewUrl)"
}
