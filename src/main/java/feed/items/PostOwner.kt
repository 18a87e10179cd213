/*
 * Sealed owner of a post: an Author with an optional avatar and shop URL, or a Business with IDs
 * and a verified flag.
 */
package feed.items

sealed class PostOwner {

    data class Author(
        val displayName: String,
        val avatarUrl: String?,
        val shopDisplayUrl: String?,
    ) : PostOwner()

    data class Business(
        val businessId: String,
        val businessPublicId: String,
        val showVerified: Boolean,
        val displayName: String,
        val avatarUrl: String?,
    ) : PostOwner()
}
