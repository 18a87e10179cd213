/*
 * Handles a tap on a post's favourite button inside the login gate of the feed model reached
 * through with(feedModel). For a post that is not yet a favourite, it adds the post to favourites
 * while the save-to-collection screen is open. It then sends a saved event and a confirmation
 * message based on which step produced a result. For a favourite post shown in a modifiable
 * collection feed, an alert asks whether to remove it from the collection or from favourites; in
 * all other cases it is removed from favourites directly.
 */
package feed3

import app.collections.post.addPostToFavourite
import app.mapper.CollectionMapper
import com.yandex.rhythm.bottomsheet.alert.AlertFragmentConfig
import com.yandex.rhythm.collections.post.save.SavingPostFragmentConfig
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.dialog.core.model.AlertButtonAction
import com.yandex.rhythm.feed.impl.FeedMode
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** A favourite button tap ([action] is a [FeedAction.PostFavouriteClick]) in the feed of [feedModel]. */
class ViewActionFavouriteClick(val feedModel: FeedPresenter2, val action: FeedAction)

suspend operator fun ViewActionFavouriteClick.invoke() = with(feedModel) {
    /**
     * The unchecked cast throws ClassCastException for any other FeedAction, so this must only be
     * built with a PostFavouriteClick.
     */
    val action = action as FeedAction.PostFavouriteClick
    val post = action.post
    /**
     * The click is tracked before and outside the doWithLogin block, so it does not depend on what
     * that block does.
     */
    trackEvent(post.postId, "clicked", arrayOf("favourite"))

    loginActionHelper.doWithLogin {
        if (!action.isFavourite) {
            // coroutineScope waits for the launched child, so this branch suspends invoke until
            // the whole save flow has finished.
            coroutineScope {
                launch {
                    // Both async blocks start at once: the favourite add runs on the helper's
                    // dispatcher while the collection screen waits for a result on the current
                    // one.
                    val favouriteResultDeferred = async(collectionPostHelper.dispatcher) {
                        collectionPostHelper.addPostToFavourite(post)
                    }
                    val collectionResultDeferred = async {
                        navigator.navigateForResult(SavingPostFragmentConfig(post))
                    }

                    val favouriteResult = favouriteResultDeferred.await()
                    val collectionResult = collectionResultDeferred.await()

                    // A collection result takes priority and the favourite result is then used
                    // only for nothing. With a null collection result and a failed add
                    // (getOrNull() is null), the value is null and neither an event nor a message
                    // is sent.
                    val clickSavePostAction = when {
                        collectionResult != null -> {
                            withState(
                                EventSender(
                                    this@with,
                                    post.postId,
                                    "saved",
                                    arrayOf(if (collectionResult.isNewCollection) "new_collection" else "collection"),
                                    true
                                )
                            )
                            FeedAction2.ShowPostSavedCollectionMessage(
                                collectionResult.collection,
                                post.postId
                            )
                        }
                        else -> {
                            favouriteResult.getOrNull()?.let {
                                withState(
                                    EventSender(
                                        this@with,
                                        post.postId,
                                        "saved",
                                        arrayOf("favourite"),
                                        true
                                    )
                                )
                                FeedAction2.ShowPostSavedFavouriteMessage(
                                    CollectionMapper.toCollection(it),
                                    post.postId
                                )
                            }
                        }
                    }
                    // The message is only sent when one of the branches above produced an action.
                    clickSavePostAction?.let { sendEvent(it) }
                }
            }

        } else {
            // The collection id is non-null only when the feed is in CollectionFeed mode.
            val collectionId = (feedMode as? FeedMode.CollectionFeed)?.collectionId

            val collection = collectionId?.let {
                collectionsCacheHelper.getCollection(it)
            }

            // The dialog needs a cached, modifiable collection; a cache miss or a non-modifiable
            // collection falls through to a plain favourite removal. The dialog runs in a
            // coroutine launched on scope, so invoke returns without waiting for the user's
            // choice.
            if (collectionId != null && collection != null && collection.isModifiable) {
                // показать диалог только для пользовательских коллекций

                scope.launch {
                    val dialogEventData = baseEventData.withAttribute("post_deletion_from_collection")
                    val buttonPostDeletingFromCollection = Text.Res(R.string.post_deleting_from_collection)
                    val buttonPostDeletingFromFavourites = Text.Res(R.string.post_deleting_from_favourites)

                    val alertButtonAction = AlertButtonAction(
                        title = buttonPostDeletingFromFavourites,
                        actionId = "delete_post_from_favourite"
                    )

                    val result = navigator.navigateForResult(
                        AlertFragmentConfig(
                            eventData = dialogEventData,
                            title = Text.Res(R.string.delete_from_collection_or_from_favourites_title),
                            bottomButtonText = buttonPostDeletingFromCollection,
                            actions = listOf(alertButtonAction),
                            bottomButtonActionId = "delete_post_from_collection"
                        )
                    )
                    // The alert button removes the post from favourites only, and the bottom
                    // button also passes collectionId. A null result or any other id does nothing.
                    when (result?.actionId) {
                        alertButtonAction.actionId -> {
                            deleteFavouritePost(post)
                        }
                        "delete_post_from_collection" -> {
                            deleteFavouritePost(post, collectionId)
                        }
                        else -> {}
                    }
                }

            } else {
                deleteFavouritePost(post)
            }
        }
    }
}
