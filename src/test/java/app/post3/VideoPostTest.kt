package app.post3

import com.yandex.attachments.activity.ChooserActivity
import com.yandex.rhythm.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The owner of a business posts a video picked from the device's gallery: it opens in the editor
 * (the chooser's video-trim stage); a line drawn over it makes the send run the export, whose
 * transcode has no pipeline here (no codecs), so no copy is made and the video goes as it is:
 * publishing uploads it as a video (`POST media`) and creates the post with it (`POST posts`).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class VideoPostTest {

    @Test
    fun ownerPublishesAPickedVideo() {
        asOwner { run, backend, _ ->
            run.openFromBusinessButton(run.activity.getString(R.string.posting_from_button_action))
            run.type("post_create_title_input", "https://shop.example/video")
            run.type("post_create_description_input", "A look inside")

            run.pickFirst(video = true)
            assertTrue(run.dump(), run.activity is ChooserActivity && run.find("attach_editor_send") != null)
            run.drawLine()
            run.tap("attach_editor_send")
            run.settle(4000)
            assertFalse(run.dump(), run.activity is ChooserActivity)
            // The export ran (its folder is made) and wrote nothing.
            assertEquals(0, File(run.activity.cacheDir, "editor-temp").list()?.size)

            run.tap("post_create_publish_button")
            run.settle(4000)
            assertEquals(backend.log.toString(), listOf("video"), backend.create.media.map { it.type })
            assertEquals(listOf(backend.create.media[0].id), backend.feed.posts.first().images)
        }
    }
}
