/*
 * Tapping the first post's business name opens a business page, and the test takes the first post
 * cell in that page's child feed grid. It waits for the cell's image to hold a loaded bitmap,
 * long-presses the cell, and reads the fullscreen viewer's image. assertSame compares identity, so
 * the test passes only when the viewer shows the very Bitmap instance the grid decoded.
 */
package app.feed

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.AppRun
import app.recyclerview.AsyncDiffUtilAdapter
import com.yandex.rhythm.fullscreen.ImageFullscreenActivity
import feed.items.FeedPostItem
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** A long press on a post's image in a business page's grid shows that image in the fullscreen viewer. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class ImageViewerTest {

    @Test
    fun longPressOnAGridImageShowsItFullscreen() {
        BackendServer().use { backend ->
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                run.tap(backend.feed.posts[0].business.name)
                run.settle(4000)
                val grid = (run.screen as Fragment).childFeedList()
                // indexOfFirst skips any rows that are not posts.
                val position = (grid.adapter as AsyncDiffUtilAdapter<*>).delegate.items.indexOfFirst { it is FeedPostItem }
                val cell = grid.findViewHolderForAdapterPosition(position)!!.itemView
                // The view id is looked up by its resource name at run time.
                val image = cell.requireViewById<ImageView>(cell.resources.getIdentifier("image", "id", cell.context.packageName))
                // Images load asynchronously, so wait for a BitmapDrawable before reading it.
                run.settleUntil { image.drawable is BitmapDrawable }
                val shown = (image.drawable as BitmapDrawable).bitmap

                cell.performLongClick()
                // follow returns the activity that the long press started.
                val viewer = run.follow() as ImageFullscreenActivity
                run.settle(500)
                val viewerImage = viewer.requireViewById<ImageView>(cell.resources.getIdentifier("image", "id", cell.context.packageName))
                assertSame(shown, (viewerImage.drawable as BitmapDrawable).bitmap)
            }
        }
    }
}
