package savepost.ui

/**
 * Outcomes of saving a post to favourites or a collection, told to the open saving-post sheets.
 */
sealed interface FavouriteEvents {

    /** The post's favourite mark as it stands after the request. */
    data class FavouriteEvent(val postRemoteKey: String, val isFavourite: Boolean) : FavouriteEvents

    /** Setting the mark to [isFavourite] failed; the local state was rolled back. */
    data class FavouriteError(
        val postId: String,
        val collectionId: String?,
        val isFavourite: Boolean,
    ) : FavouriteEvents
}
