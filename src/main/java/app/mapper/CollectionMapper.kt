package app.mapper

import app.collection.CollectionEntity
import com.yandex.rhythm.collections.model.Collection
import com.yandex.rhythm.collections.model.CollectionAuthor

/**
 * Turns a cached collection row into the parcelable model that screens pass around.
 */
object CollectionMapper {
    /**
     * A collection without an author is the user's own one.
     */
    fun toCollection(entity: CollectionEntity): Collection = Collection(
        collectionId = entity.collectionId,
        displayName = entity.displayName,
        isModifiable = entity.isModifiable,
        isDefaultCollection = entity.isDefaultCollection,
        isPublic = entity.isPublic,
        sharingUrl = entity.sharingUrl,
        status = entity.status,
        isLiked = entity.isLiked,
        likesCount = entity.likesCount,
        author = entity.author?.let { CollectionAuthor(it.id, it.displayName, it.avatarUrl) },
        isOwn = entity.author == null,
    )
}
