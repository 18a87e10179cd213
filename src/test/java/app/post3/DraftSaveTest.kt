package app.post3

import android.widget.TextView
import androidx.fragment.app.Fragment
import app.feed.childFeedList
import app.feed.postIds
import com.yandex.rhythm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The owner saves a new post with a picked image as a draft (the editor's secondary button): the
 * image is uploaded and the post created as a draft (`POST posts`, status draft), which stays out
 * of the feed and is listed under "From a draft".
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class DraftSaveTest {

    @Test
    fun ownerSavesANewPostAsADraft() {
        asOwner { run, backend, business ->
            run.openFromBusinessButton(run.activity.getString(R.string.posting_from_button_action))
            run.type("post_create_title_input", "https://shop.example/later")
            run.type("post_create_description_input", "Coming soon")
            run.pickFirstImage()
            assertEquals(run.activity.getString(R.string.post_create_save_draft), (run.find("post_create_secondary_button") as TextView).text.toString())

            run.tap("post_create_secondary_button")
            run.settle(4000)
            val draft = backend.create.drafts.single()
            assertEquals(business, draft.business)
            assertEquals("Coming soon", draft.text)
            assertEquals(listOf(backend.create.media.single().id), draft.images)
            assertTrue(backend.feed.posts.none { it.id == draft.id })

            run.openFromBusinessButton(run.activity.getString(R.string.posting_from_draft_button_action))
            assertEquals(run.dump(), "com.yandex.rhythm.business.post.draft.DraftsFragment", run.screen?.javaClass?.name)
            assertEquals(listOf(draft.id), (run.screen as Fragment).childFeedList().postIds())
        }
    }
}
