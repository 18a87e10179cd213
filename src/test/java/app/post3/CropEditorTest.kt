package app.post3

import android.widget.TextView
import app.AppRun
import app.profile.sendUncropped
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.yandex.attachments.activity.ChooserActivity
import com.yandex.rhythm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A picked image wider than the post's aspect range (9:16 to 1:1) is not handed back at once: the
 * chooser's button reads "Crop" and opens the attachments editor on its crop page. Leaving the
 * crop page without a crop and sending from the editor hands the image back as it is, and
 * publishing uploads it (`POST media`) and creates the post.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class CropEditorTest {

    @Test
    fun wideImageOpensTheCropEditorAndIsSentFromIt() {
        asOwner { run, backend, _ ->
            run.openCropPage()

            run.sendUncropped()
            assertFalse(run.dump(), run.activity is ChooserActivity)

            run.tap("post_create_publish_button")
            run.settle(4000)
            assertEquals(backend.log.toString(), 1, backend.create.media.size)
            assertEquals(2 * Gallery.SIZE, backend.create.media[0].width)
            assertEquals(listOf(backend.create.media[0].id), backend.feed.posts.first().images)
        }
    }
}

/** From the business button to the crop page of a picked image twice as wide as high. */
internal fun AppRun.openCropPage() {
    val run = this
    run.openFromBusinessButton(run.activity.getString(R.string.posting_from_button_action))
    run.type("post_create_title_input", "https://shop.example/sale")
    run.type("post_create_description_input", "Wide shot")
    Gallery.install(3, width = 2 * Gallery.SIZE)
    Gallery.grant()
    run.tap("post_create_add_media_button")
    run.settle(1000)
    assertTrue(run.follow() is ChooserActivity)
    run.settle(2000)
    val photos = run.find("attach_photos") as? RecyclerView ?: error(run.dump())
    photos.children.first { it.isShown && it.hasOnClickListeners() }.performClick()
    run.settle(500)
    assertEquals(run.dump(), "Crop", (run.find("attach_done") as TextView).text.toString())

    run.tap("attach_done")
    run.settle(2000)
    assertTrue(run.dump(), run.activity is ChooserActivity)
    assertNotNull(run.dump(), run.find("common_attach_crop_image"))
    assertNull(run.dump(), run.find("attach_photos"))
}
