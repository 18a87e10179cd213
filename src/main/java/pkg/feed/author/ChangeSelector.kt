/*
 * Function object that picks one transformation by its integer id and applies it to the argument
 * after casting it to the type that id expects.
 */
package pkg.feed.author

import app.feed.collections.CollectionsFeedModel
import business.profile2.ScreenState
import feed.items.PostOwner
import savepost.ui.ProfileState

class ChangeSelector(private val id: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = when (id) {
        0 -> (it as PostOwner.Business).displayName
        1 -> (it as CollectionsFeedModel.LoadingState).copy(isCollectionLoading = false)
        2 -> {
            // The cast only checks the type; the result is always LoggedOutState, and a wrong type
            // throws ClassCastException.
            it as ScreenState
            ScreenState.LoggedOutState
        }
        else -> (it as ProfileState).copy(isConfirmSettingSelected = true)
    }

}
