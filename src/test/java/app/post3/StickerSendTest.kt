package app.post3

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The editor's sticker sheet lists the backend's packs (`GET stickers`); a tapped sticker goes on
 * the picked image, and the editor's send exports and uploads the stickered copy.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class StickerSendTest {

    @Test
    fun stickeredImageIsExportedAndUploaded() {
        asOwner { run, backend, _ ->
            run.openCropPage()
            run.tap("common_attach_crop_cancel")
            run.settle(1000)
            run.tap("attach_editor_stickers")
            run.settle(2000)
            assertTrue(backend.log.toString(), backend.log.any { it.startsWith("GET stickers") })
            val grid = run.find("id_stickers_grid") as? RecyclerView ?: error(run.dump())
            (grid.children.firstOrNull() ?: error(run.dump())).performClick()
            run.settle(2000)
            run.sendEditedCopy(backend)
        }
    }
}
