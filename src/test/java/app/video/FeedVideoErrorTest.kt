package app.video

import app.AppRun
import app.feed.FEED_LINK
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
 * A video post whose stream fails (the video stand-in answers 500): after the player's retries the
 * video page is in its error state, with no loader, and nothing plays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedVideoErrorTest {

    @Test
    fun failingStreamShowsTheErrorState() {
        BackendServer().use { backend -> VideoServer().use { video ->
            backend.showVideos(video, "p1")
            video.failing += "p1"
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(12000)
                val page = run.videoPage(0)
                run.settleUntil { page.videoState().isError }
                assertTrue(video.log.toString(), video.log.count { it == "GET /video/p1/manifest.mpd" } > 1)
                val state = page.videoState()
                assertTrue(state.isError)
                assertFalse(state.isLoading)
                assertFalse(page.binder.player!!.isPlaying())
            }
        } }
    }
}
