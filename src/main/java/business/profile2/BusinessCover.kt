/*
 * Holds optional cover image URLs for light and dark themes; both default to null.
 */
package business.profile2

data class BusinessCover(
    val lightCoverUrl: String? = null,
    val darkCoverUrl: String? = null
)
