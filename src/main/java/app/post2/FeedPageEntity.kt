/*
 * Describes one loaded feed page: index, source filter, next link, load time.
 */
package app.post2

public data class FeedPageEntity(
    val id: Long,
    val pageIndex: Long,
    val filter: FeedSource,
    val nextLink: String?,
    val loadTimeMs: Long,
)
