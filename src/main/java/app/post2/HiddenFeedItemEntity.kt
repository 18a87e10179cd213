/*
 * Wraps a single string id for a hidden feed item.
 */
package app.post2

public data class HiddenFeedItemEntity(
    val id: String,
)
