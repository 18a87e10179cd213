package app.post3

import com.yandex.attachments.activity.ChooserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A crop taken on the editor's crop page ("Done") is applied when the editor sends: the export
 * writes the cropped copy, which goes back to the post editor and is what is uploaded. (Its own
 * class: the chooser's selection is process-wide and would still hold an earlier test's file.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class CropSendTest {

    /** The crop page's frame starts as the largest allowed square; "Done" and send export that square. */
    @Test
    fun croppedImageIsExportedAndUploadedAtTheCroppedSize() {
        asOwner { run, backend, _ ->
            run.openCropPage()
            run.tap("common_attach_crop_done")
            run.settle(1000)
            run.tap("attach_editor_send")
            run.settle(4000)
            assertFalse(run.dump(), run.activity is ChooserActivity)

            run.tap("post_create_publish_button")
            run.settle(8000)
            assertEquals(backend.log.toString(), 1, backend.create.media.size)
            val media = backend.create.media[0]
            assertEquals(Gallery.SIZE.toFloat(), media.width.toFloat(), 2f)
            assertEquals(Gallery.SIZE.toFloat(), media.height.toFloat(), 2f)
            assertEquals(listOf(media.id), backend.feed.posts.first().images)
        }
    }
}
