/*
 * Checks FeedCutoff and PageIndex on hand-built FeedData pages. The tests pin what isSatisfied
 * returns, how trim cuts a page at the target post, and the number pageIndexOf gives.
 */
package app.feed.posts

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Cache preloading of the feed's first pages: how many cached pages are read before the remote
 * load, and the cut that starts the feed at a post opened by link or push.
 */
@RunWith(RobolectricTestRunner::class)
class FeedCutoffTest {

    private data class Item(override val id: String) : FeedItem

    /**
     * Each page gets a loadable next link by default, so the tests can see whether trim keeps
     * nextPostsLink.
     */
    private fun page(vararg ids: String, next: PageIndex = PageIndex.Loadable.NextLink("next", 1)) =
        FeedData(ids.associateWith { Item(it) }, next, Any())

    @Test
    fun keepsReadingCacheUntilMinSizeAndTargetPostFound() {
        val cutoff = FeedCutoff(itemId = "p3", minSize = 3, keepFrom = true)

        assertTrue(cutoff.isSatisfied(page("p1", "p2")))
        assertTrue(cutoff.isSatisfied(page("p1", "p2", "p4")))
        // With target p3 and minSize 3, pages without p3 give true, even at three items, and the
        // page holding p3 gives false. With no target, two items against minSize 2 give false.
        assertFalse(cutoff.isSatisfied(page("p1", "p2", "p3")))
        assertFalse(FeedCutoff(itemId = null, minSize = 2, keepFrom = false).isSatisfied(page("p1", "p2")))
    }

    @Test
    fun trimStartsFeedAtTargetPostKeepingOrderAndPaging() {
        val data = page("p1", "p2", "p3", "p4")

        val trimmed = FeedCutoff(itemId = "p3", minSize = 1, keepFrom = true).trim(data)

        assertEquals(listOf("p3", "p4"), trimmed.items.keys.toList())
        assertEquals(data.nextPostsLink, trimmed.nextPostsLink)
        // keepFrom false, or a target missing from the page, leaves the page equal to the input.
        assertEquals(data, FeedCutoff(itemId = "p3", minSize = 1, keepFrom = false).trim(data))
        assertEquals(data, FeedCutoff(itemId = "p9", minSize = 1, keepFrom = true).trim(data))
    }

    @Test
    fun pageIndexOfGivesCachedPageNumber() {
        assertEquals(0L, PageIndex.Loadable.FirstLoad.pageIndexOf())
        // FirstLoad counts as page 0, and a NextLink returns its own number, here 4.
        assertEquals(4L, PageIndex.Loadable.NextLink("feed?next=abc", 4).pageIndexOf())
    }
}
