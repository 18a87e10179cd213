/*
 * Event that carries a businesses repository change into the feed's event stream.
 */
package app.feed.posts

import app.businesses.RepositoryContract

data class BusinessesChanged(
    val businessesUpdate: RepositoryContract,
) : FeedEvent
