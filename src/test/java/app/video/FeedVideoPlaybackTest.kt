package app.video

import app.AppRun
import app.feed.FEED_LINK
import app.feed.feedList
import app.feed.postView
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
 * A video post in the home feed: its player's view fills the post's video page, its player loads the stream from the video stand-in, plays while
 * the post is the one on screen, with its progress on the post's indicator, stops while the app is paused and plays again when it resumes,
 * and pauses when the list is scrolled on to the next post.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedVideoPlaybackTest {

    @Test
    fun videoPlaysWhenShownAndPausesWhenScrolledAway() {
        BackendServer().use { backend -> VideoServer().use { video ->
            backend.showVideos(video, "p1")
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                run.settleUntil { run.videoPage(0).binder.player?.isPlaying() == true }
                val player = run.videoPage(0).binder.player!!
                assertTrue(video.log.toString(), "GET /video/p1/manifest.mpd" in video.log)
                assertTrue(player.isPlaying())
                val page = run.videoPage(0).itemView
                val playerView = app.player.observers.VideoBinder::class.java.getDeclaredField("playerView")
                    .apply { isAccessible = true }.get(run.videoPage(0).binder) as android.view.View
                assertTrue(page.width > 0 && page.height > 0)
                assertEquals(page.width to page.height, playerView.width to playerView.height)
                // The post's progress indicator follows the played part.
                val indicators = run.postView(0, "page_indicators") as com.yandex.rhythm.core.view.PageIndicatorsView
                fun progress() = (indicators.indicators[0] as com.yandex.rhythm.core.view.PageIndicatorsView.Indicator.Progress).progress
                run.settleUntil { progress() > 0f }
                assertTrue(progress() > 0f)
                // The app goes to the background and comes back: the video stops, then plays again.
                run.controller.pause()
                run.settleUntil { !player.isPlaying() }
                assertFalse(player.isPlaying())
                run.controller.resume()
                run.settleUntil { player.isPlaying() }
                assertTrue(player.isPlaying())

                run.feedList().smoothScrollToPosition(1)
                run.settle(3000)
                run.settleUntil { !player.isPlaying() }
                assertFalse(player.isPlaying())
            }
        } }
    }
}
