/*
 * Lists the user inputs the save-post screen sends to its model: done, retry, create collection,
 * and picking a collection.
 */
package savepost.ui

import feed.state.Action
import app.collection2.SavingPostCollectionItem

sealed interface SavingPostAction : Action {

    data object DoneButtonClick : SavingPostAction

    data object ErrorRefreshClick : SavingPostAction

    data object CreateCollectionClick : SavingPostAction

    data class CollectionItemClick(val item: SavingPostCollectionItem) : SavingPostAction
}
