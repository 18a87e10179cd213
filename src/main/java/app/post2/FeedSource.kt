/*
 * Identifies which feed a page was loaded from, and each variant returns a fixed name string.
 * Business and collection feeds are immutable data classes keyed by their ids.
 */
package app.post2

import com.yandex.rhythm.network.model.feed.PostStatusDto

public sealed interface FeedSource {
    public val name: String

    public data class BusinessFeed(
        public val publicId: String,
        public val statuses: List<PostStatusDto>?,
    ) : FeedSource {
        override val name: String
            get() = "business_feed"
    }

    public data class CollectionFeed(
        public val collectionId: String,
    ) : FeedSource {
        override val name: String
            get() = "collection_feed"
    }

    /**
     * A plain class with mutable fields, so two instances are equal only when they are the same
     * object, not when cursor, sortKey and source match.
     */
    public class MainFeed : FeedSource {
        public var cursor: String? = null

        public var sortKey: String? = null

        public var source: String? = null

        override val name: String
            get() = "main_feed"
    }

    public class SearchFeed : FeedSource {
        public var query: String? = null

        override val name: String
            get() = "search_feed"
    }
}
