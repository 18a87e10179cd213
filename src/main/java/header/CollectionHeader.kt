package header

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Header of a collection feed: the user's own collection or somebody else's.
 */
sealed interface CollectionHeader {

    /** The user's collection; [status] is null when no publication status is shown. */
    data class OwnCollection(
        val title: String,
        val status: Status?,
    ) : CollectionHeader

    /** Somebody else's collection, shown with its author. */
    data class OtherCollection(
        val avatarUrl: String?,
        val authorName: String?,
        val collectionName: String,
    ) : CollectionHeader

    /** Publication status line of an own collection: its text and icon. */
    data class Status(
        @StringRes val textRes: Int,
        @DrawableRes val icon: Int,
    )
}
