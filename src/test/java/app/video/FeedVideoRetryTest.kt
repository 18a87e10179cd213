package app.video

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.AppRun
import app.feed.FEED_LINK
import app.ui.player.VideoItemViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.video.VideoServer

/**
 * A failing stream shows the video page's retry button over the player; once the stream is back, a
 * tap on it loads the stream again and the video plays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedVideoRetryTest {

    /** The video page's tappable nodes (the retry button shows only in the error state). */
    private fun VideoItemViewHolder.taps() = (itemView as android.view.ViewGroup).getChildAt(0).let { it as ViewRootForTest }
        .semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).mapNotNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }

    @Test
    fun retryAfterAFailedStreamPlaysTheVideo() {
        BackendServer().use { backend -> VideoServer().use { video ->
            backend.showVideos(video, "p1")
            video.failing += "p1"
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(12000)
                val page = run.videoPage(0)
                run.settleUntil { page.videoState().isError }
                assertTrue(page.videoState().isError)
                val retry = page.taps().single()

                video.failing -= "p1"
                retry()
                run.settle(5000)
                run.settleUntil { page.binder.player!!.isPlaying() }
                assertFalse(page.videoState().isError)
                assertTrue(page.binder.player!!.isPlaying())
                assertEquals(emptyList<Any>(), page.taps())
            }
        } }
    }
}
