/*
 * Round-trips the feed DAO through Room under Robolectric. One database instance writes a page of
 * three posts, a reaction change and a hidden post, and is then closed. A second instance, opened
 * under the same name, reads the page back. Because both instances open the same named file, the
 * read shows that the data was persisted rather than held in memory.
 */
package app.collections.dao

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.feed.FeedStatus
import app.feed.FeedViewMode
import app.post2.FeedPageEntity
import app.post2.FeedPageWithPosts
import app.post2.FeedPostEntity
import app.post2.FeedPostWithItems
import app.post2.FeedSource
import app.post2.HiddenFeedItemEntity
import app.post2.PostItem
import app.post2.PostItemWithStreams
import app.post2.PostMedia
import app.post2.PostPreview
import com.yandex.rhythm.db.Database
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedStoreTest {

    /**
     * Each call builds a new Room instance over the same database name, so a second call reads
     * what the first one wrote. Main-thread queries are allowed so that the DAO calls run directly
     * in the test body.
     */
    private fun open(): Database =
        Room.databaseBuilder(RuntimeEnvironment.getApplication(), Database::class.java, "main_database")
            .allowMainThreadQueries()
            .build()

    /**
     * Builds a post whose fields hang off id: one item with id "$id-0" at position 0 with an
     * image, three likes, and two tags. One tag holds a space, to check that tags come back
     * intact.
     */
    private fun post(id: String) = FeedPostWithItems(
        post = FeedPostEntity(
            id = id, djRequestId = null, text = "text $id", reactionState = FeedStatus.NONE, likesCount = 3,
            businessId = "b1", authorId = null, shareUrl = null, createdAtMs = 1L, tags = listOf("a", "b c"),
            isFavourite = false, dataSource = null, status = null, shopDisplayUrl = null, type = FeedViewMode.POST,
            clickoutButton = null,
        ),
        items = arrayListOf(
            PostItemWithStreams(
                PostItem(id = "$id-0", postId = id, position = 0, preview = PostPreview("s", "l"), image = PostMedia.ImageEntity("u", 4, 3)),
                emptyList(),
            )
        ),
        products = null,
    )

    @Test
    fun aSavedPageIsReadBackAfterReopeningWithReactionsAndWithoutHiddenPosts() {
        val source = FeedSource.MainFeed()
        open().apply {
            val store = feedDao()
            store.updateFilters(listOf(source))
            // Saves page 0 of the main feed with next link "20" and stored value 100, holding p1,
            // p2 and p3 in that order.
            store.savePageWithPosts(FeedPageWithPosts(FeedPageEntity(0, 0, source, "20", 100L), listOf(post("p1"), post("p2"), post("p3"))))
            // The count moves by the change: 3 likes and one more.
            store.updateStatus("p2", FeedStatus.LIKE, 1)
            // Hiding p3 leaves it out of what getPage returns, as the id check below shows.
            store.insertHiddenItems(listOf(HiddenFeedItemEntity("p3")))
            close()
        }

        val store = open().feedDao()
        // The non-null assertion fails here if the reopened database lost the page; with 0 as the
        // last argument, the page stored at 100 is served.
        val page = store.getPage(0, FeedSource.MainFeed(), 0)!!
        assertEquals("20", page.page.nextLink)
        assertEquals(listOf("p1", "p2"), page.posts.map { it.post.id })
        assertEquals(FeedStatus.LIKE, page.posts[1].post.reactionState)
        assertEquals(4L, page.posts[1].post.likesCount)
        assertEquals(listOf("a", "b c"), page.posts[0].post.tags)
        assertEquals(PostMedia.ImageEntity("u", 4, 3), page.posts[0].items.single().item.media)
        // A page older than the asked age is not served from the cache.
        assertNull(store.getPage(0, FeedSource.MainFeed(), 101))
    }
}
