/*
 * Opens the post editor as the owner, types a description and presses back twice. The first alert
 * is answered with the cancel string, and the editor must still be the screen with its text. The
 * second is answered with "Close", and the screen must then be anything but the editor.
 */
package app.post3

import android.widget.TextView
import app.feed.findInDialogs
import com.yandex.rhythm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Back on the post editor asks first: the alert's cancel keeps the editor with its text, its
 * confirm button closes the editor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class CloseConfirmationTest {

    @Test
    fun backAsksBeforeTheEditorCloses() {
        asOwner { run, _, _ ->
            val editor = "com.yandex.rhythm.business.post.create.CreatePostFragment"
            run.openFromBusinessButton(run.activity.getString(R.string.posting_from_button_action))
            run.type("post_create_description_input", "New arrivals every week")

            run.back()
            run.settle(1500)
            (run.findInDialogs(run.activity.getString(R.string.cancel)) ?: error(run.dump())).performClick()
            run.settle(1500)
            assertEquals(run.dump(), editor, run.screen?.javaClass?.name)
            assertEquals("New arrivals every week", (run.find("post_create_description_input") as TextView).text.toString())

            run.back()
            run.settle(1500)
            (run.findInDialogs("Close") ?: error(run.dump())).performClick()
            run.settle(1500)
            // Only checks that the editor is gone, not which screen follows.
            assertNotEquals(run.dump(), editor, run.screen?.javaClass?.name)
        }
    }
}
