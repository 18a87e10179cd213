/*
 * Actions the collections screen dispatches for user input; a menu option click carries both the
 * option id and the collection it belongs to.
 */
package app.collections

import collection.model.CollectionItem
import feed.state.Action

sealed interface CollectionsAction : Action {
    data object ErrorRefreshClick : CollectionsAction
    data object GoToFeedClick : CollectionsAction
    data class CollectionMenuClick(val id: String) : CollectionsAction
    data class CollectionMenuOptionClick(
        val optionId: Int,
        val collectionId: String
    ) : CollectionsAction
    data class CollectionClick(val collection: CollectionItem) : CollectionsAction
}
