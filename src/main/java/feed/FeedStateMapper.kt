/*
 * A function object whose behaviour is fixed by the variant passed at construction. Each call
 * casts its argument to the type that variant expects and returns a value derived from it. An
 * argument of the wrong type throws a ClassCastException.
 */
package feed

import com.yandex.rhythm.collections.post.create.CreatingCollectionState
import app.feed.collections.CollectionsFeedModel
import com.yandex.rhythm.collections.post.product.create.CreatingProductPostViewState
import app.feed.posts.FeedEvent
import app.feed.posts.PostAddedToTop
import app.feed.posts.PostHidden
import app.feed.posts.PostsChanged
import app.feed.posts.PostsRemoved
import app.feed.posts.BusinessesChanged
import feed.items.PostOwner
import featureflag.JsonFeatureFlag

class FeedStateMapper(
    private val variant: Int
) : Function1<Any, Any?> {

    override fun invoke(p1: Any): Any? {
        return when (variant) {
            0 -> {
                // The cast only checks that the argument is an Exception; the exception is then
                // discarded and Unit is returned.
                p1 as Exception
                Unit
            }
            1 -> (p1 as PostOwner.Author).shopDisplayUrl
            // PostsChanged, PostsRemoved and BusinessesChanged map to true, and PostHidden and
            // PostAddedToTop map to false.
            2 -> when (p1 as FeedEvent) {
                is PostsChanged, is PostsRemoved -> true
                is PostHidden -> false
                is BusinessesChanged -> true
                is PostAddedToTop -> false
            }
            3 -> (p1 as CollectionsFeedModel.LoadingState).copy(isAnyLoading = true)
            4 -> (p1 as CreatingCollectionState).copy(isLoading = false)
            5 -> (p1 as CreatingProductPostViewState).copy(isBlockingProgressVisible = false)
            else -> {
                // Any variant outside 0 to 5, negatives included, ends up here. It writes three
                // parameters into the holder and returns that same holder.
                val holder = p1 as JsonFeatureFlag.ParamsHolder
                holder.put("first_ad_position", 10)
                holder.put("ad_position_period", 10)
                holder.put("ad_unit_id", "YOUR_AD_UNIT_ID")
                p1
            }
        }
    }
}
