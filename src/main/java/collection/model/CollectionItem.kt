/*
 * Immutable model of one collection shown in a collections list, with its cover URLs, flags and
 * optional status.
 */
package collection.model

import app.status.CollectionStatus

data class CollectionItem(
    val id: String,
    val displayName: String,
    val coverUrls: List<String>,
    val isMenuVisible: Boolean,
    val isDefaultCollection: Boolean,
    val status: CollectionStatus?,
) : CollectionsListItem
