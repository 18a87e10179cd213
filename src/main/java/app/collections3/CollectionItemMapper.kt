/*
 * Turns a possibly null collection into one of three header models: Empty when there is none, Own
 * for the user's own collection with an editable flag and a publish status, or Foreign with the
 * author's name and avatar. The start icon is chosen the same way for all three.
 */
package app.collections3

import app.status.CollectionStatus
import headerdata.CollectionHeaderData as CollectionItem
import headerdata.CollectionHeaderData.PublishStatus
import com.yandex.rhythm.collections.model.Collection
import featureflag.BooleanFeatureFlag
import flagvalues.ValueType as FeatureFlagValue

class CollectionItemMapper(
    private val publicCollectionsAvailableFeatureFlag: BooleanFeatureFlag,
) {

    /**
     * isLeftArrow picks the start icon: true gives LEFT_ARROW and false gives CROSS. The null
     * check comes first, so the later branches can read collection fields.
     */
    fun toCollectionItem(collection: Collection?, isLeftArrow: Boolean): CollectionItem {
        val startIconType = if (isLeftArrow) CollectionItem.Icon.LEFT_ARROW else CollectionItem.Icon.CROSS
        return when {
            collection == null -> CollectionItem.Empty(startIconType)
            collection.isOwn -> CollectionItem.Own(
                title = collection.displayName,
                isEditable = collection.isModifiable,
                startIconType = startIconType,
                collectionStatus = getOwnCollectionStatus(collection)
            )
            else -> CollectionItem.Foreign(
                title = collection.displayName,
                startIconType = startIconType,
                authorName = collection.author?.displayName,
                authorAvatarUrl = collection.author?.avatarUrl
            )
        }
    }

    /**
     * Default collections get a null status, and so does any collection while the
     * public-collections flag is off. The flag is read again on each call. Otherwise a null server
     * status maps to PRIVATE.
     */
    private fun getOwnCollectionStatus(collection: Collection): PublishStatus? {
        if (collection.isDefaultCollection) return null
        val isPublicCollectionsAvailable = publicCollectionsAvailableFeatureFlag.isEnabled(FeatureFlagValue.CURRENT_VALUE)
        if (!isPublicCollectionsAvailable) return null

        return when (collection.status) {
            null -> PublishStatus.PRIVATE
            CollectionStatus.PUBLISHED -> PublishStatus.PUBLISHED
            CollectionStatus.PENDING -> PublishStatus.MODERATION
            CollectionStatus.REJECTED -> PublishStatus.DECLINED
        }
    }
}
