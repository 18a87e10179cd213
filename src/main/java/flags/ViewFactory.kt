package flags

import app.feed.model.DataMerger
import app.feed.posts.FeedData

/**
 * Appends a newly loaded feed page to the posts loaded so far; a post already loaded keeps its
 * place and takes the newer data. The next page link and the feed token come from the newer page.
 */
class ViewFactory : DataMerger<FeedData> {

    override fun merge(old: FeedData?, new: FeedData?): FeedData {
        if (old == null) return new!!
        if (new == null) return old
        return FeedData(
            items = LinkedHashMap(old.items).apply { putAll(new.items) },
            nextPostsLink = new.nextPostsLink,
            feedToken = new.feedToken,
        )
    }
}
