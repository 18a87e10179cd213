/*
 * Converts feed sources to and from comma-separated strings that start with a feed-type tag. It
 * also joins string lists with each element URL-encoded, and maps stored values back to enum
 * entries.
 */
package app.collections.dao

import app.status.CollectionStatus
import app.feed.FeedSortOrder
import app.feed.FeedStatus
import app.feed.FeedViewMode
import app.post2.FeedSource
import app.post2.FeedSource.BusinessFeed
import app.post2.FeedSource.CollectionFeed
import app.post2.FeedSource.MainFeed
import app.post2.FeedSource.SearchFeed
import datasource.PostDataSource
import android.net.Uri
import com.yandex.rhythm.network.model.feed.PostStatusDto

private const val BUSINESS_FEED = "business_feed"
private const val MAIN_FEED = "main_feed"
private const val COLLECTION_FEED = "collection_feed"
private const val SEARCH_FEED = "search_feed"

/**
 * listOfNotNull drops null fields, so a BusinessFeed without statuses encodes as
 * "business_feed,<publicId>". Statuses are joined by semicolons so they stay inside one comma
 * field.
 */
internal fun encodeFilter(value: FeedSource): String = when (value) {
    is BusinessFeed -> listOfNotNull(BUSINESS_FEED, value.publicId, value.statuses?.joinToString(";") { it.value }).joinToString(",")
    is MainFeed -> listOfNotNull(MAIN_FEED, value.sortKey, value.cursor, value.source).joinToString(",")
    is CollectionFeed -> "$COLLECTION_FEED,${value.collectionId}"
    is SearchFeed -> SEARCH_FEED
}

/**
 * Each element is URL-encoded, so commas inside an element do not split it. An empty string
 * decodes to an empty list rather than one empty element, so an empty list round-trips.
 */
internal fun String.decodeList(): List<String> = if (this == "") emptyList() else split(",").map { Uri.decode(it) }
internal fun List<String>.encodeList() = joinToString(",") { Uri.encode(it) }

internal fun String.parseFilter(): FeedSource {
    return when {
        startsWith(BUSINESS_FEED) -> {
            val args = split(",")
            // The second comma field is the public id. The third, if present, holds
            // semicolon-separated status values. Values that PostStatusDto.find does not match are
            // dropped, and a missing third field gives null statuses.
            BusinessFeed(
                publicId = args[1],
                statuses = args.getOrNull(2)?.split(";")?.mapNotNull { PostStatusDto.find(it) },
            )
        }

        startsWith(MAIN_FEED) -> MainFeed()

        // The collection id is read from the second comma field, as encodeFilter writes it.
        startsWith(COLLECTION_FEED) -> CollectionFeed(collectionId = split(",")[1])
        startsWith(SEARCH_FEED) -> SearchFeed()
        else -> error("Unknown filter mode $this")
    }
}

/**
 * These lookups return null when no entry's value equals the string.
 */
internal fun String.findCollectionStatusByValue() = CollectionStatus.entries.firstOrNull { it.value == this }
internal fun String.findPostDataSourceByValue() = PostDataSource.entries.firstOrNull { it.value == this }
internal fun String.findFeedSortOrderByValue() = FeedSortOrder.entries.firstOrNull { it.value == this }
internal fun String.findFeedViewModeByValue() = FeedViewMode.entries.firstOrNull { it.value == this }
/**
 * Unlike the lookups above, an unknown value falls back to FeedStatus.NONE instead of null.
 */
internal fun String.findFeedStatusByValueOrNone() = FeedStatus.entries.firstOrNull { it.value == this }.let { it ?: FeedStatus.NONE }
