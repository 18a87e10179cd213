/*
 * Runs one of two search steps chosen by kind: kind 0 applies a new query to a search feed and
 * reloads it, and other kinds add an is_own flag to an event's attributes.
 */
package feed3

import app.post2.FeedSource
import com.yandex.rhythm.metrica.api.EventData

class SearchQueryReducer(
    val model: FeedPresenter2,
    val query: String,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(kind) {
            0 -> {
                val source = this.model.filterProvider.filter
                if (source is FeedSource.SearchFeed) {
                    val queryChanged = source.query != query
                    // An unchanged query, or a source that is not a search feed, reports no event
                    // and causes no reload.
                    if (queryChanged) {
                        val event = model.baseEventData.withEvent("search") { put(query, "query") }
                        model.reporter.reportEvent2(event)
                        source.query = this.query
                        // The feed is loaded again from the start for the new query.
                        model.feedLoadersHandler.reload()
                    }
                }
            }
            
           else -> {
               // In this branch query holds a post id, which is looked up in the presenter's
               // current state value.
               val sink = p1 as EventData.AttributeSink
               val presenter = this.model
               val state = presenter.state.getFlow().value
               val post = FeedPresenter2.findPost(state, query)
               val isOwn = post != null && presenter.feedConditionsResolver.isOwnPost(post)
               sink.putBoolean("is_own", isOwn)
           }
        }
    }
}
