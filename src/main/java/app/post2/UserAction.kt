/*
 * Holds one queued user action: its type, time and source, plus the ids of the post, content,
 * business, products or collection it concerns; each of those ids may be null.
 */
package app.post2

/**
 * One user action waiting in the user_actions table to be sent; id 0 lets the table assign one.
 */
public data class UserAction(
    val id: Long = 0,
    val objectId: String?,
    val postId: String?,
    val contentId: String?,
    val businessId: String?,
    val type: UserActionType,
    val timeMs: Long,
    val source: String,
    val clickoutTarget: String?,
    val clickoutUrl: String?,
    val postNumber: Int?,
    val sliderContentNumber: Int?,
    val notByUser: Boolean?,
    val djRequestId: String?,
    val puid: String?,
    val productsIds: List<String>?,
    val productId: String?,
    val collectionId: String?,
) {
    /** Stored by name. */
    public enum class UserActionType {
        /**
         * Since the type is stored by name, renaming a constant means rows stored under the old
         * name no longer match it; adding or reordering constants leaves stored values as they
         * are.
         */
        VIEW_STARTED,
        FINISH_POST,
        SLIDER_MOVED,
        POST_SLIDER_SWIPED,
        SHARE_POST,
        USER_AVATAR_SHARE,
        CLICKOUT_CLICK,
        POST_SAVE_FAVOURITE_CLICK,
        POST_DELETE_FAVOURITE_CLICK,
        POST_UNSAVE,
        TEXT_UNROLL,
        PRODUCTS_UNROLL,
        GRID_CLICK,
        VIDEO_STARTED,
        VIDEO_FINISHED,
        VIDEO_PAUSED,
        VIDEO_RESUMED,
        VIDEO_MUTED,
        VIDEO_UNMUTED,
        PROFILE_OPENED,
        PROFILE_CLOSED,
        USER_PROFILE_OPENED,
        USER_PROFILE_CLOSED,
        COLLECTION_OPENED,
        COLLECTION_CLOSED,
    }
}
