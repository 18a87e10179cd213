/*
 * Builds the popup menu entries for one collection. Status, navigate and share entries appear only
 * while the public-collections flag is on, and own collections always get edit and delete at the
 * end. For example, with the flag off an own collection yields just edit and delete.
 */
package app.collections

import featureflag.BooleanFeatureFlag
import flagvalues.ValueType
import app.popupmenu.addMenuItem
import app.status.CollectionStatus
import com.yandex.rhythm.R
import com.yandex.rhythm.collections.model.Collection

class CollectionMenuFactory(
    private val publicCollectionsAvailableFeatureFlag: BooleanFeatureFlag,
) {
    fun buildMenuItems(collection: Collection) = buildList {
        if (publicCollectionsAvailableFeatureFlag.isEnabled(ValueType.CURRENT_VALUE)) {
            // PENDING and REJECTED add a status entry labelled by the mapped string; a null or any
            // other status adds none.
            collection.status
                ?.let {
                    when (it) {
                        CollectionStatus.PENDING -> R.string.navigate
                        CollectionStatus.REJECTED -> R.string.collection_rejected_status
                        else -> null
                    }
                }
                ?.let { addMenuItem(R.id.collection_set_status_menu, it) }

            if (collection.isPublic) {
                addMenuItem(R.id.menu_navigate, R.string.navigate)
            }

            if (!collection.isOwn) {
                addMenuItem(R.id.collection_copy_link_menu, R.string.share)
            }
        }
        if (collection.isOwn) {
            addMenuItem(R.id.collection_edit_menu, R.string.edit_collection)
            addMenuItem(R.id.collection_delete_menu, R.string.delete)
        }
    }
}
