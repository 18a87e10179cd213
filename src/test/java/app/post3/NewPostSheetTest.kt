package app.post3

import android.widget.TextView
import com.yandex.rhythm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The owner of a business opens the post editor from the bottom bar's business button and its
 * action sheet (new post / from a draft); publishing with empty fields shows the editor's messages under them, and a
 * post with text but no media is not sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class NewPostSheetTest {

    @Test
    fun businessButtonOpensTheEditorThatNeedsMedia() {
        asOwner { run, backend, _ ->
            run.openFromBusinessButton(run.activity.getString(R.string.posting_from_button_action))
            assertEquals(run.dump(), "com.yandex.rhythm.business.post.create.CreatePostFragment", run.screen?.javaClass?.name)

            // Nothing typed: publishing shows the editor's own messages under both fields.
            run.tap("post_create_publish_button")
            run.settle(1000)
            val titleError = run.find("post_create_title_error") as? TextView ?: error(run.dump())
            assertEquals(run.activity.getString(R.string.creating_post_empty_title), titleError.text.toString())
            assertEquals(run.activity.getString(R.string.creating_post_empty_description),
                (run.find("post_create_description_error") as? TextView)?.text?.toString())

            run.type("post_create_title_input", "https://shop.example/sale")
            run.type("post_create_description_input", "New arrivals every week")
            run.tap("post_create_publish_button")
            run.settle(1500)
            assertFalse(backend.log.toString(), backend.log.any { it.startsWith("POST posts") || it.startsWith("POST media") })
            assertEquals("com.yandex.rhythm.business.post.create.CreatePostFragment", run.screen?.javaClass?.name)
            assertNull(run.find("post_create_title_error"))
        }
    }
}
