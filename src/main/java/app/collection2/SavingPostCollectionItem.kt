/*
 * An immutable list item for a post collection, compared by value over all five fields. A change
 * to any field, such as a new count or cover, makes two items unequal. ItemsDiffCallback then
 * treats them as different entries.
 */
package app.collection2

import app.recyclerview.DisplayableItem

class SavingPostCollectionItem(
    val collectionId: String,
    val name: String,
    val postsCount: Int?,
    val coverUrl: String?,
    val smallCoverUrl: String?,
) : DisplayableItem {
    override fun equals(other: Any?): Boolean =
        this === other || other is SavingPostCollectionItem &&
            collectionId == other.collectionId &&
            name == other.name &&
            postsCount == other.postsCount &&
            coverUrl == other.coverUrl &&
            smallCoverUrl == other.smallCoverUrl

    /**
     * Uses the usual 31-multiplier fold over the same fields equals compares, so equal items hash
     * alike. Null fields add 0.
     */
    override fun hashCode(): Int {
        var result = collectionId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (postsCount?.hashCode() ?: 0)
        result = 31 * result + (coverUrl?.hashCode() ?: 0)
        result = 31 * result + (smallCoverUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "SavingPostCollectionItem(collectionId=$collectionId, name=$name, postsCount=$postsCount, coverUrl=$coverUrl, smallCoverUrl=$smallCoverUrl)"
}
