package app.video

import app.AppRun
import app.feed.FEED_LINK
import app.feed.feedList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.video.VideoServer

/**
 * The list's players load their streams through the video cache that the preloader fills: the
 * next post's manifest, preloaded while the first post is shown, is not fetched again when its
 * player plays it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedVideoCacheReadTest {

    @Test
    fun preloadedVideoPlaysFromTheCache() {
        BackendServer().use { backend -> VideoServer().use { video ->
            backend.showVideos(video, "p1", "p2")
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                run.feedList().smoothScrollToPosition(1)
                run.settle(5000)
                run.settleUntil { run.videoPage(1).binder.player?.isPlaying() == true }
                assertTrue(run.videoPage(1).binder.player!!.isPlaying())
                assertEquals(video.log.toString(), 1, video.log.count { it == "GET /video/p2/manifest.mpd" })
                assertEquals(video.log.toString(), 1, video.log.count { it == "GET /video/p1/manifest.mpd" })
            }
        } }
    }
}
