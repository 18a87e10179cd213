package app.post3

import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File

/**
 * The editor's sticker sheet lists the backend's packs (`GET stickers`); a tapped sticker goes on
 * the picked image, and the editor's send exports (with the sticker drawn on it) and uploads the
 * stickered copy.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
            // The exported copy has the sticker's colour (the images route's solid "sticker-star").
            val seed = "sticker-star".hashCode()
            val sticker = Color.rgb((seed shr 16) and 0xFF, (seed shr 8) and 0xFF, seed and 0xFF)
            val file = File(run.activity.cacheDir, "editor-temp").listFiles()!![0]
            val exported = BitmapFactory.decodeByteArray(file.readBytes(), 0, file.length().toInt())
            val pixels = IntArray(exported.width * exported.height)
            exported.getPixels(pixels, 0, exported.width, 0, 0, exported.width, exported.height)
            assertTrue(pixels.any { it == sticker })
        }
    }
}
