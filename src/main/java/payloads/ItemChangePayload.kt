package payloads

/**
 * Diff payload telling a list item's binder which parts changed, so it can rebind only those.
 */
data class ItemChangePayload(
    val subscriptionChanged: Boolean = false,
    val likeState: Boolean = false,
    val favoriteState: Boolean = false,
    val isReadChanged: Boolean = false,
)
