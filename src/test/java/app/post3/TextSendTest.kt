package app.post3

import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The editor's text tool: a typed text in a picked style, "Done", goes on the picked image as a
 * text sticker, and the editor's send exports and uploads the copy with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class TextSendTest {

    @Test
    fun textedImageIsExportedAndUploaded() {
        asOwner { run, backend, _ ->
            run.openCropPage()
            run.tap("common_attach_crop_cancel")
            run.settle(1000)
            run.tap("attach_editor_caption")
            run.settle(1000)
            run.type("edit_text_field", "Sale today")
            run.settle(500)
            // The list starts with the background and text toggles; the colours follow.
            val styles = run.find("text_style_list") as? RecyclerView ?: error(run.dump())
            styles.getChildAt(2).performClick()
            run.tap("done_button")
            run.settle(1000)
            run.sendEditedCopy(backend)
        }
    }
}
