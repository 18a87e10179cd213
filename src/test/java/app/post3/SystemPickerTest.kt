package app.post3

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import app.AppRun
import com.yandex.attachments.activity.ChooserActivity
import com.yandex.rhythm.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The chooser's gallery action opens the system picker (another app, here a stand-in file app),
 * and the image that it hands back goes to the post editor and is uploaded with the post.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class SystemPickerTest {

    /** From the post editor, with a gallery of three images that the app may read: opens the attachments chooser. */
    private fun AppRun.openChooser() {
        Gallery.install(3)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        tap("post_create_add_media_button")
        settle(1000)
        assertTrue(follow() is ChooserActivity)
        settle(2000)
    }

    @Test
    fun anImagePickedInTheSystemPickerIsPosted() {
        asOwner { run, backend, _ ->
            run.openFromBusinessButton(run.activity.getString(R.string.posting_from_button_action))
            run.type("post_create_title_input", "https://shop.example/sale")
            run.type("post_create_description_input", "From my files")
            val app = RuntimeEnvironment.getApplication()
            val files = ComponentName("com.example.files", "com.example.files.Picker")
            shadowOf(app.packageManager).addActivityIfNotPresent(files)
            shadowOf(app.packageManager).addIntentFilterForActivity(files, IntentFilter().apply {
                addAction(Intent.ACTION_GET_CONTENT)
                addAction(Intent.ACTION_OPEN_DOCUMENT)
                addCategory(Intent.CATEGORY_OPENABLE)
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataType("*/*")
            })
            run.openChooser()
            run.tap("attach_action")
            run.settle(500)
            val request = shadowOf(run.activity).nextStartedActivityForResult ?: error(run.dump())
            assertTrue(request.intent.action, request.intent.action in listOf(Intent.ACTION_GET_CONTENT, Intent.ACTION_OPEN_DOCUMENT))
            // A file:// answer (Robolectric's content file descriptors do not close on JDK 17).
            val picked = Uri.fromFile(File(app.getExternalFilesDir("DCIM"), "photo1.png"))
            shadowOf(run.activity).internalCallDispatchActivityResult(null, request.requestCode, Activity.RESULT_OK, Intent().setData(picked))
            run.settle(3000)
            assertFalse(run.dump(), run.activity is ChooserActivity)

            run.tap("post_create_publish_button")
            run.settle(4000)
            val media = backend.create.media.single()
            assertEquals(listOf(media.id), backend.feed.posts.first().images)
        }
    }

    /** With no app on the device that takes the picker's intent, nothing is started and the chooser says so. */
    @Test
    fun withoutAPickerAppTheChooserSaysSo() {
        asOwner { run, _, _ ->
            run.openFromBusinessButton(run.activity.getString(R.string.posting_from_button_action))
            run.openChooser()
            run.tap("attach_action")
            run.settle(500)
            assertEquals(null, shadowOf(run.activity).nextStartedActivityForResult)
            assertTrue(run.dump(), run.shows(run.activity.getString(R.string.attachments_no_picker_app)))
        }
    }
}
