/*
 * Maps server collection DTOs to CollectionEntity rows and keeps the local collection cache in
 * step after deletions, replacements and post links. toCollection builds each entity: it picks
 * preview URLs sized from the screen width, and picks a small cover and an author avatar sized
 * from dimension resources. Write paths delete rows by id and then reinsert them inside
 * runInTransaction, so the delete and the insert commit together. getCollection reads the
 * in-memory CollectionCache before the collection DAO. The saved posts count is pushed to the
 * observer from the default collection in a server response.
 */
package collections.data

import app.feed.SavedPostsCountObserver
import app.feed.pickBestImage
import app.collections.dao.DatabaseProvider
import app.status.CollectionStatus
import app.collections.post.CollectionPostsDeleteHelper
import app.collection.CollectionAuthorEntity
import app.collection.CollectionDeletedPostEntity
import app.collection.CollectionEntity
import app.core.ScreenParamsProvider
import app.post2.FeedSource
import com.yandex.rhythm.R
import com.yandex.rhythm.RhythmApplication
import com.yandex.rhythm.network.model.collections.CollectionDto
import com.yandex.rhythm.network.model.collections.CollectionPublicationStatusDto
import com.yandex.rhythm.network.model.feed.PostContentDto
import com.yandex.rhythm.network.model.feed.SizedContentDto
import kotlin.math.min

class CollectionsCacheHelper(
    application: RhythmApplication,
    val databaseProvider: DatabaseProvider,
    private val screenParamsProvider: ScreenParamsProvider,
    val postsDeleteHelper: CollectionPostsDeleteHelper,
    val savedPostsCountObserver: SavedPostsCountObserver,
    val otherCollectionsCacheHelper: CollectionCache,
) {
    /**
     * Target width for the small cover, which is taken from the first preview item.
     */
    private val previewImageSize = application.resources.getDimensionPixelSize(R.dimen.collection_preview_image_size)
    private val avatarSize = application.resources.getDimensionPixelSize(R.dimen.component_avatar_image_size)

    fun mapCollections(response: List<CollectionDto>): List<CollectionEntity> =
        response.map { toCollection(it) }

    /**
     * Sets the feed filters to one CollectionFeed per id, then has postsDeleteHelper clear unsaved
     * posts from feed caches for the same ids.
     */
    fun saveCollectionIds(collectionIds: List<String>) {
        databaseProvider.database.feedDao().updateFilters(collectionIds.map { FeedSource.CollectionFeed(it) })
        postsDeleteHelper.clearUnsavedPostsInFeedCachesAfterCollectionsUpdate(collectionIds)
    }

    /**
     * An entry in the in-memory cache wins over the database; the result is null only when neither
     * has the id.
     */
    fun getCollection(collectionId: String): CollectionEntity? {
        return otherCollectionsCacheHelper.entries[collectionId]
            ?: databaseProvider.database.collectionDao().getCollectionsByIds(listOf(collectionId)).firstOrNull()
    }

    fun onCollectionDeleted(collections: List<CollectionDto>?, deletedCollectionId: String) {
        // The set merges the returned ids with the deleted id, so a duplicate is deleted once;
        // with null collections only the deleted id is affected.
        val changedCollectionIds = buildSet {
            collections?.let { list -> addAll(list.map { it.id }) }
            add(deletedCollectionId)
        }
        val database = databaseProvider.database
        database.runInTransaction {
            // Every changed id is deleted first; only the collections the server returned are
            // reinserted, so the deleted one stays gone unless the server still lists it.
            database.collectionDao().deleteCollections(ArrayList(changedCollectionIds))
            collections?.let { database.collectionDao().insertCollections(mapCollections(it)) }
            // Only the deleted id goes to saveCollectionIds, inside the same transaction.
            saveCollectionIds(listOf(deletedCollectionId))
        }
    }

    /**
     * The server's copies of these collections replace the cached rows with the same ids, in one
     * transaction.
     */
    fun replaceItemsByOwnerRemoteKey(collections: List<CollectionDto>) {
        val database = databaseProvider.database
        database.runInTransaction {
            database.collectionDao().deleteCollections(ArrayList(collections.map { it.id }))
            database.collectionDao().insertCollections(mapCollections(collections))
        }
    }

    fun toCollection(dto: CollectionDto): CollectionEntity {
        val previewMediaList = dto.previewItems
        // This is null until screen params are published; imageSize is then null and images are
        // picked with no target size.
        val screenWidth = screenParamsProvider.screenParams.value?.widthPixels
        val previewsCount = min(previewMediaList.size, MAX_PREVIEW_COLUMNS)
        //Превью-изображения делим на 4 колонки, для превью только с одним изображением, оно всегда первое и занимает половину карточки.
        val imageSize = screenWidth.let { width ->
            if (width != null) {
                // For example, a width of 1080 gives 540 for a single preview and 270 for two or
                // more.
                if (previewsCount == 1) width / 2 else width / MAX_PREVIEW_COLUMNS
            } else null
        }
        // Previews past index 3 map to null and are dropped, as are previews for which no image is
        // picked, so coverUrls can hold fewer than four entries.
        val previewMedias = previewMediaList.mapIndexedNotNull { i, preview ->
            val imageUrl = preview.getPreviewMedia().getPreviewImageUrl(
                canBeAnimated = when (i) {
                    // previewsCount is capped at 4, so the first image may be animated only with
                    // exactly one preview or with four or more; with two or three it stays still.
                    0 -> previewsCount == MAX_PREVIEW_COLUMNS
                            || previewsCount == MIN_PREVIEWS_NUMBER
                    // The second image may be animated only when there are more than two previews.
                    1 -> previewMediaList.size > 2
                    2, 3 -> true
                    else -> return@mapIndexedNotNull null
                },
                targetSize = imageSize,
            )
            imageUrl
        }
        // Animation is allowed for the small cover, which is sized by previewImageSize; it is null
        // when there are no previews.
        val recommendedSize = previewMediaList.firstOrNull()?.getPreviewMedia()?.pickBestImage(
            true,
            previewImageSize,
            { it.width }
        )
        return CollectionEntity(
            collectionId = dto.id,
            displayName = dto.displayName,
            smallCoverUrl = recommendedSize?.getImageUrl(),
            coverUrls = previewMedias,
            postsCount = dto.postsCount,
            isModifiable = dto.isModifiable,
            isDefaultCollection = dto.isDefaultCollection,
            isPublic = dto.isPublic ?: false,
            sharingUrl = dto.sharingUrl,
            isLiked = dto.isLiked ?: false,
            status = when (dto.status) {
                // MODERATION maps to PENDING and DECLINED to REJECTED; a missing status stays
                // null, while a missing isPublic or isLiked becomes false and missing likes become
                // 0.
                CollectionPublicationStatusDto.PUBLISHED -> CollectionStatus.PUBLISHED
                CollectionPublicationStatusDto.MODERATION -> CollectionStatus.PENDING
                CollectionPublicationStatusDto.DECLINED -> CollectionStatus.REJECTED
                null -> null
            },
            likesCount = dto.likes ?: 0,
            author = dto.author?.let { authorDto ->
                CollectionAuthorEntity(
                    id = authorDto.id,
                    displayName = authorDto.displayName,
                    avatarUrl = authorDto.avatarUrl
                        ?.pickBestImage(
                            true,
                            avatarSize,
                            { it.width }
                        )
                        ?.getImageUrl(),
                )
            },
        )
    }

    /**
     * After the server has added a post to collections: the returned collections replace their
     * cached rows, a local "removed" mark of the post in any of them is dropped, and the saved
     * posts count follows the default collection; all in one transaction.
     */
    fun forceLinkPostToCollectionLocally(collections: List<CollectionDto>, postId: String) {
        val database = databaseProvider.database
        database.runInTransaction {
            // The replacement runs inside the outer transaction, so the rows and the removed-post
            // marks commit together.
            replaceItemsByOwnerRemoteKey(collections)
            for (collection in collections) {
                database.collectionDao().deleteDeletedPost(CollectionDeletedPostEntity(postId, collection.id))
            }
        }
        // The count update happens after the transaction has finished.
        updateSavedPostsCount(collections)
    }

    fun updateSavedPostsCount(collections: List<CollectionDto>) {
        // Only the first default collection counts; if the list has none, the observer is left
        // unchanged.
        collections.firstOrNull { it.isDefaultCollection }
            ?.let { savedPostsCountObserver.updateCount(it.postsCount) }
    }

    private companion object {
        const val MAX_PREVIEW_COLUMNS = 4
        const val MIN_PREVIEWS_NUMBER = 1

        /**
         * For a post whose first media is a video with non-empty preview images, those images are
         * used; otherwise the whole media list is.
         */
        fun PostContentDto.getPreviewMedia(): List<SizedContentDto> {
            return (media.firstOrNull() as? SizedContentDto.Video)
                ?.previewImages
                ?.takeIf { it.isNotEmpty() }
                ?: media
        }

        fun List<SizedContentDto>.getPreviewImageUrl(
            canBeAnimated: Boolean,
            targetSize: Int?,
        ): String? {
            val bestImage = pickBestImage(
                canBeAnimated,
                targetSize,
                { it.width }
            )
            // Returns null when pickBestImage finds no image.
            return bestImage?.getImageUrl()
        }
    }
}
