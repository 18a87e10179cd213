/*
 * Subscribes at construction to eight flows and re-emits every value as a FeedEvent on one shared
 * flow. Each source runs in its own coroutine on the IO dispatcher, so events from different
 * sources may arrive interleaved in any order. Reactions, upscales, collection posts and loaded
 * posts map to PostsChanged; the rest get their own event types.
 */
package app.feed.posts

import app.businesses.BusinessesUpdatesSource
import app.collections.post.CollectionPostObserver
import app.feed.FeedEventChannels as FeedPostsLoadedObserver
import app.feed.SearchStateHolder as HiddenFeedItemObserver
import app.feed.observers.ImageUpscaleObserver
import app.feed.FeedFilterStore as PostAddToTopObserver
import app.feed.CommentStateHolder as PostsDeleteObserver
import app.feed.PostIdEmitter as ReactionStateObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Merges updates from the feed-related observers into a single stream of feed events.
 */
class PostsUpdates(
    val postReactionStateObserver: ReactionStateObserver,
    val imageUpscaleObserver: ImageUpscaleObserver,
    val hiddenFeedItemObserver: HiddenFeedItemObserver,
    val postsDeleteObserver: PostsDeleteObserver,
    val feedPostsLoadedObserver: FeedPostsLoadedObserver,
    val businessesUpdatesSource: BusinessesUpdatesSource,
    val collectionPostObserver: CollectionPostObserver,
    val postAddToTopObserver: PostAddToTopObserver,
) {

    /**
     * With no replay or buffer, emit suspends until all current subscribers take each value, and
     * values emitted while none collect are dropped.
     */
    val updates: MutableSharedFlow<FeedEvent> = MutableSharedFlow()

    init {
        // Collection starts as soon as the object is built, possibly before anyone subscribes to
        // updates.
        val coroutineScope = CoroutineScope(Dispatchers.IO)

        coroutineScope.launch {
            // One id is wrapped in a one-element set to fit PostsChanged.
            postReactionStateObserver.stateView.collect { postId ->
                updates.emit(PostsChanged(setOf(postId)))
            }
        }

        coroutineScope.launch {
            // toSet collapses repeated entries into one.
            imageUpscaleObserver.state.collect { state ->
                updates.emit(PostsChanged(state.toSet()))
            }
        }

        coroutineScope.launch {
            collectionPostObserver.stateView.collect {
                updates.emit(PostsChanged(setOf(it)))
            }
        }

        coroutineScope.launch {
            hiddenFeedItemObserver.stateView.collect { hiddenItem ->
                updates.emit(PostHidden(hiddenItem))
            }
        }

        coroutineScope.launch {
            postsDeleteObserver.stateView.collect { deletedPostId ->
                updates.emit(PostsRemoved(deletedPostId))
            }
        }

        coroutineScope.launch {
            feedPostsLoadedObserver.publicEvents.collect { posts ->
                updates.emit(PostsChanged(posts.toSet()))
            }
        }
        coroutineScope.launch {
            // feedSource is copied into a new ArrayList, so the event holds its own list.
            postAddToTopObserver.filterFlow.collect { post ->
                updates.emit(PostAddedToTop(post.postId, ArrayList(post.feedSource)))
            }
        }

        coroutineScope.launch {
            businessesUpdatesSource.updates.collect {
                updates.emit(BusinessesChanged(it))
            }
        }
    }
}
