package feed.ui

/**
 * Why the feed has no items to show; each feed maps these to the [ViewItem] it shows.
 */
enum class EmptyContentState {
    EMPTY_DATA,
    REGION_UNAVAILABLE,
    FIRST_PAGE_LOADING_ERROR,
}
