package feed.items

/**
 * State of a post's save-to-collection button: hidden, or shown saved or not saved.
 */
enum class FavoriteButtonState {
    SELECTED,
    UNSELECTED,
    HIDDEN,
}
