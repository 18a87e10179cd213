package app.collections

import app.collectionutils.isGeoSpatial
import featureflag.FeatureFlag
import app.features.FlagValueMode
import app.popupmenu.addMenuItem
import app.status.CollectionStatus
import com.yandex.rhythm.collections.model.Collection

internal class CollectionMenuFactory(
    private val publicCollectionsAvailableFeatureFlag: FeatureFlag,
) {
    /**
     * Menu items are added in display order.
     */
    fun buildMenuItems(collection: Collection) = buildList {
        // Status, navigate and share items are shown only while the public collections flag is on.
        if (publicCollectionsAvailableFeatureFlag.isEnabled(FlagValueMode.CURRENT_VALUE)) {
            collection.status
                ?.let {
                    // Only pending and rejected statuses add an item; other statuses, or none, add
                    // nothing.
                    when (it) {
                        CollectionStatus.PENDING -> R.string.navigate
                        CollectionStatus.REJECTED -> R.string.collection_rejected_status
                        else -> null
                    }
                }
                ?.let { addMenuItem(R.id.menu_open_in_browser, it) }

            if (collection.isGeoSpatial) {
                addMenuItem(R.id.menu_navigate, R.string.navigate)
            }

            if (!collection.isOwn) {
                addMenuItem(R.id.menu_share, R.string.share)
            }
        }
        // These items do not depend on the flag.
        if (collection.isOwn) {
            addMenuItem(R.id.menu_report, R.string.report)
            addMenuItem(R.id.menu_delete, R.string.delete)
        }
    }
}
