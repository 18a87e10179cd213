/*
 * Describes the two post tabs of a business profile. Each kind fixes its sort filters, title
 * resource, analytics category and PageType, and varies only by public id. AllPosts combines
 * published, moderation, declined and limited posts; PublishedPosts shows published posts only.
 */
package business.profile2

import businessprofile.PageType
import app.feed.FeedSortOrder
import com.yandex.rhythm.R

/**
 * publicId is open so each data class redeclares it as its own property. Their generated equals,
 * hashCode and copy then cover publicId alone, and the shared fields are fixed per subclass.
 */
sealed class ProfileFeedTab(
    open val publicId: String,
    val feedFilters: List<FeedSortOrder>,
    val titleRes: Int,
    val categoryForMetrica: String,
    val postsMode: PageType
) {
    data class AllPosts(override val publicId: String) : ProfileFeedTab(
        publicId,
        listOf(FeedSortOrder.PUBLISHED, FeedSortOrder.MODERATION, FeedSortOrder.DECLINED, FeedSortOrder.LIMITED),
        R.string.business_messages_tab_all_messages,
        "all_posts",
        PageType.ALL_POSTS
    )
    data class PublishedPosts(override val publicId: String) : ProfileFeedTab(
        publicId,
        feedFilters = listOf(FeedSortOrder.PUBLISHED),
        R.string.business_messages_tab_published,
        "published_posts",
        PageType.PUBLISHED_POSTS
    )
}
