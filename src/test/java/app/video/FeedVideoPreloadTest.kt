package app.video

import androidx.recyclerview.widget.LinearLayoutManager
import app.AppRun
import app.feed.FEED_LINK
import app.feed.feedList
import holder.ListPlayerManagerHolder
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
 * While the first video post is on screen, the next post's video is preloaded into the video cache
 * (its manifest fetched from the video stand-in), before the user scrolls to it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedVideoPreloadTest {

    @Test
    fun nextVideoIsPreloadedIntoTheCacheBeforeItIsShown() {
        BackendServer().use { backend -> VideoServer().use { video ->
            backend.showVideos(video, "p1", "p2")
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                assertEquals(0, (run.feedList().layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition())
                val cache = ListPlayerManagerHolder.cacheProvider!!.instance()!!
                run.settleUntil { video.streamUrl("p2") in cache.keys }
                assertTrue(video.log.toString(), "GET /video/p2/manifest.mpd" in video.log)
                assertTrue(cache.keys.toString(), video.streamUrl("p2") in cache.keys)
            }
        } }
    }
}
