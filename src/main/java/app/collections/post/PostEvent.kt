package app.collections.post

import app.post2.UserAction

/**
 * Favourite changes of a post that are saved as user actions once the server accepted them.
 */
enum class PostEvent(val actionType: UserAction.UserActionType) {
    AddPostToFavouriteEvent(UserAction.UserActionType.POST_SAVE_FAVOURITE_CLICK),
    RemovedPostFromFavouriteEvent(UserAction.UserActionType.POST_DELETE_FAVOURITE_CLICK),
}
