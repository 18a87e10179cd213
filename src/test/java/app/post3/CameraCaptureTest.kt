/*
 * Drives the chooser's camera tile as the business owner. The test fills the editor's fields,
 * installs three gallery images and grants camera and media permissions, then clicks adapter
 * position 0 once the adapter reports a camera. It requires the chooser to close and exactly one
 * non-empty file to land in the cache's camera folder. Publishing must then upload one media item
 * of 960 by 1280, whose id becomes the first feed post's only image.
 */
package app.post3

import android.Manifest
import androidx.recyclerview.widget.RecyclerView
import app.chooser2.GalleryAdapter
import com.yandex.attachments.activity.ChooserActivity
import com.yandex.rhythm.R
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
 * The chooser's camera tile: the capture writes a photo through the chooser's file provider, the
 * chooser hands the saved file to the post editor, and publishing uploads it (`POST media`).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class CameraCaptureTest {

    @Test
    fun aPhotoTakenInTheChooserIsPosted() {
        asOwner { run, backend, _ ->
            run.openFromBusinessButton(run.activity.getString(R.string.posting_from_button_action))
            run.type("post_create_title_input", "https://shop.example/sale")
            run.type("post_create_description_input", "Taken just now")
            Gallery.install(3)
            // Granted on the application shadow directly, because Gallery.grant() leaves CAMERA
            // out unless its flag is set.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
            run.tap("post_create_add_media_button")
            run.settle(1000)
            assertTrue(run.follow() is ChooserActivity)
            run.settle(2000)
            // The camera tile leads the gallery strip.
            val photos = run.find("attach_photos") as? RecyclerView ?: error(run.dump())
            val adapter = photos.adapter as GalleryAdapter
            assertTrue(adapter.items.map { it?.type }.toString(), adapter.hasCamera())
            // Position 0 is the tile that hasCamera vouches for; the non-null assertion fails if
            // that holder was never laid out.
            val tile = photos.findViewHolderForAdapterPosition(0)!!.itemView
            assertTrue(run.dump(), tile.isShown)
            tile.performClick()
            run.settle(3000)
            assertFalse(run.dump(), run.activity is ChooserActivity)
            // single() fails on zero or several entries, so the capture must have written exactly
            // one file.
            val saved = RuntimeEnvironment.getApplication().cacheDir.resolve("camera").listFiles()!!.single()
            assertTrue(saved.name, saved.length() > 0)

            run.tap("post_create_publish_button")
            run.settle(4000)
            val media = backend.create.media.single()
            // Compared as a list so a failure shows width and height together.
            assertEquals(listOf(960, 1280), listOf(media.width, media.height))
            assertEquals(listOf(media.id), backend.feed.posts.first().images)
        }
    }
}
