/*
 * Holds an author's id, display name and optional avatar url for a collection.
 */
package app.collection

data class CollectionAuthorEntity(
    val id: String,
    val displayName: String,
    val avatarUrl: String?
)
