package app.post3

import android.os.SystemClock
import android.view.MotionEvent
import app.AppRun
import com.yandex.attachments.activity.ChooserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import java.io.File

/**
 * A line drawn with the editor's finger paint is an edit: the editor's send exports a new copy of
 * the picked image (the drawing over it), and that copy is what is uploaded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class FingerPaintSendTest {

    @Test
    fun drawnImageIsExportedAndUploaded() {
        asOwner { run, backend, _ ->
            run.openCropPage()
            run.tap("common_attach_crop_cancel")
            run.settle(1000)
            run.drawLine()
            run.sendEditedCopy(backend)
        }
    }
}

/** In the editor: "Draw", a stroke on the finger-paint canvas, "Done". */
internal fun AppRun.drawLine() {
    tap("attach_editor_draw")
    settle(1000)
    val canvas = find("fingerpaint_canvas") ?: error(dump())
    val time = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 300f).forEach { (action, x) ->
        canvas.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 200f, 0))
    }
    tap("done_button")
    settle(1000)
}

/**
 * From the editor with an edit made on the picked wide image: send exports one new copy (the
 * cache's `editor-temp`), the chooser closes, and publishing uploads that copy at the image's size.
 */
internal fun AppRun.sendEditedCopy(backend: BackendServer) {
    val exports = File(activity.cacheDir, "editor-temp")
    assertTrue(exports.list().isNullOrEmpty())
    tap("attach_editor_send")
    settle(4000)
    assertFalse(dump(), activity is ChooserActivity)
    assertEquals(1, exports.list()?.size)

    tap("post_create_publish_button")
    settle(8000)
    assertEquals(backend.log.toString(), 1, backend.create.media.size)
    assertEquals(2 * Gallery.SIZE, backend.create.media[0].width)
    assertEquals(listOf(backend.create.media[0].id), backend.feed.posts.first().images)
}
