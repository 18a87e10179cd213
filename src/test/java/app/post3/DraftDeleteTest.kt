package app.post3

import app.feed.findInDialogs
import com.yandex.rhythm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The owner opens a draft from the drafts list and deletes it with the post editor's secondary
 * button: nothing goes before the confirmation, then `DELETE posts/{id}` and the editor closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class DraftDeleteTest {

    @Test
    fun ownerDeletesADraftAfterConfirmation() {
        asOwner { run, backend, business ->
            run.openDraft(backend, business)
            assertEquals(run.activity.getString(R.string.post_create_delete), (run.find("post_create_secondary_button") as android.widget.TextView).text.toString())

            run.tap("post_create_secondary_button")
            run.settle(1500)
            assertEquals(1, backend.create.drafts.size)
            val confirmText = run.activity.getString(R.string.feed_post_delete_button)
            (run.find(confirmText) ?: run.findInDialogs(confirmText) ?: error(run.dump())).performClick()
            run.settle(3000)

            assertTrue(backend.log.toString(), backend.log.any { it.startsWith("DELETE posts/d1") })
            assertTrue(backend.create.drafts.isEmpty())
            // The editor had taken the drafts list's place; closing it leads to the home feed.
            assertEquals(run.dump(), "com.yandex.rhythm.feed.impl.main.MainFeedFragment", run.screen?.javaClass?.name)
        }
    }
}
