package app.collections.post

import android.app.Application
import app.collections.dao.DatabaseProvider
import app.config.RhythmConfig
import app.database.DatabaseBuilderProvider
import app.feed.FeedStatus
import app.feed.FeedViewMode
import app.post2.FeedPostEntity
import app.prefs.AppPrefs
import debugpanel.KeyboardUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Taking a post out of a collection marks it as removed there on this device, so the collection's
 * cached feed leaves it out; a failed removal, rolled back, drops the mark again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CollectionPostsDeleteHelperTest {

    @Test
    fun removalMarksThePostAndRestoreUnmarksIt() = runBlocking(Dispatchers.IO) {
        val app: Application = RuntimeEnvironment.getApplication()
        val provider = DatabaseProvider(AppPrefs(app), app, DatabaseBuilderProvider(), RhythmConfig(app, KeyboardUtils()))
        // The mark belongs to a post of the cached feed.
        provider.database.feedDao().insertPosts(listOf(FeedPostEntity(
            id = "p1", djRequestId = null, text = "text", reactionState = FeedStatus.NONE, likesCount = 0,
            businessId = "b1", authorId = null, shareUrl = null, createdAtMs = 1L, tags = emptyList(),
            isFavourite = true, dataSource = null, status = null, shopDisplayUrl = null, type = FeedViewMode.POST,
            clickoutButton = null,
        )))
        val helper = CollectionPostsDeleteHelper(provider)

        helper.addRestorePostToCollection(isRestored = false, postId = "p1", collectionId = "c-trips")
        assertTrue(helper.isDeletedPostExist("p1", "c-trips"))
        assertFalse(helper.isDeletedPostExist("p1", "c-other"))

        helper.addRestorePostToCollection(isRestored = true, postId = "p1", collectionId = "c-trips")
        assertFalse(helper.isDeletedPostExist("p1", "c-trips"))
    }
}
