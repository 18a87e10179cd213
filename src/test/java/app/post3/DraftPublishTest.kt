package app.post3

import androidx.fragment.app.Fragment
import app.feed.childFeedList
import app.feed.postIds
import app.feed.tapPost
import com.yandex.rhythm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.FeedState

/**
 * The owner opens the drafts list from the business button's "from a draft" row (the business's
 * drafts from the backend), opens a draft in the post editor, changes its text and publishes it:
 * `PATCH posts/{id}` sends it on, and it leaves the drafts for the feed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class DraftPublishTest {

    @Test
    fun ownerPublishesADraftFromTheDraftsList() {
        asOwner { run, backend, business ->
            val draft = FeedState.Post("d1", business, "Spring draft", "2026-12-01T10:00:00Z", listOf("draftimg"), 0)
            backend.create.drafts += draft
            run.openFromBusinessButton(run.activity.getString(R.string.posting_from_draft_button_action))
            val drafts = run.screen as Fragment
            assertEquals(run.dump(), "com.yandex.rhythm.business.post.draft.DraftsFragment", drafts.javaClass.name)
            assertTrue(backend.log.toString(), backend.log.any { it.startsWith("GET feed/${business.publicId}?") && "draft" in it })
            assertEquals(listOf("d1"), drafts.childFeedList().postIds())

            drafts.childFeedList().tapPost("d1")
            run.settle(2500)
            assertEquals(run.dump(), "com.yandex.rhythm.business.post.create.CreatePostFragment", run.screen?.javaClass?.name)
            run.type("post_create_title_input", "https://shop.example/spring")
            run.type("post_create_description_input", "Spring is here")
            run.tap("post_create_publish_button")
            run.settle(3000)

            assertTrue(backend.log.toString(), backend.log.any { it.startsWith("PATCH posts/d1") })
            assertTrue(backend.create.drafts.isEmpty())
            assertEquals("Spring is here", backend.feed.posts.first { it.id == "d1" }.text)
        }
    }
}
