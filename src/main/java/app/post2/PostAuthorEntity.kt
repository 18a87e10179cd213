/*
 * Holds a post author's id, display name and optional avatar URL.
 */
package app.post2

public data class PostAuthorEntity(
    val id: String,
    val displayName: String,
    val avatarUrl: String?,
)
