package listitem

/**
 * State of an item in a list; a deleted item keeps its place until the list drops it.
 */
sealed interface ListItemState {
    data class Deleted(val isDeleted: Boolean) : ListItemState
}
