package headerdata

import androidx.annotation.DrawableRes
import com.yandex.rhythm.R
import header.CollectionHeader

/**
 * Header of a collection feed: no collection yet, the user's own collection or somebody else's.
 * Each carries the start icon (back arrow or cross).
 */
sealed interface CollectionHeaderData {

    val startIconType: Icon

    fun icon(): Icon = startIconType

    /** The menu button is shown for a loaded collection only. */
    fun hasMenu(): Boolean = this !is Empty

    /** Content the header view renders; nothing while no collection is loaded. */
    fun toCollectionHeader(): CollectionHeader? = when (this) {
        is Empty -> null
        is Own -> CollectionHeader.OwnCollection(title, null)
        is Foreign -> CollectionHeader.OtherCollection(authorAvatarUrl, authorName, title)
    }

    enum class Icon(@DrawableRes val resId: Int) {
        LEFT_ARROW(R.drawable.rhythm_ic_28_arrow_back_m),
        CROSS(R.drawable.onboarding_close),
    }

    data class Empty(override val startIconType: Icon) : CollectionHeaderData

    data class Own(
        val title: String,
        val isEditable: Boolean,
        override val startIconType: Icon,
        val collectionStatus: PublishStatus? = null,
    ) : CollectionHeaderData

    enum class PublishStatus { PRIVATE, PUBLISHED, MODERATION, DECLINED }

    data class Foreign(
        val title: String,
        override val startIconType: Icon,
        val authorName: String?,
        val authorAvatarUrl: String?,
    ) : CollectionHeaderData
}
