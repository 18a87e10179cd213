/*
 * Loads a one-video home feed and reads the analytics reporter from the application start
 * component. It waits for a main_feed.playing event, then scrolls the list to the second position
 * and waits for main_feed.stopped.
 */
package app.video

import app.AppRun
import app.feed.FEED_LINK
import app.feed.feedList
import com.yandex.rhythm.RhythmApplication
import com.yandex.rhythm.di.application.Yatagan
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.video.VideoServer

/**
 * The playback tracking of a feed video: the home feed reports "playing" when the video post is
 * on screen and "stopped" when the list is scrolled on, to the analytics stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedVideoTrackingTest {

    @Test
    fun playingAndStoppedReachTheAnalytics() {
        BackendServer().use { backend -> VideoServer().use { video ->
            backend.showVideos(video, "p1")
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                // The cast gives the concrete component type, whose metricaReporterHolder exposes
                // the reporter's list of reported event lines.
                val start = RhythmApplication.ComponentProvider.getApplicationStartComponent() as Yatagan.ApplicationStartComponent
                val reported = start.metricaReporterHolder.getReporter().reported
                // The trailing space in the prefix makes only this exact event name match,
                // whatever parameters follow it.
                run.settleUntil { reported.any { it.startsWith("event main_feed.playing ") } }
                assertTrue(reported.toString(), reported.any { it.startsWith("event main_feed.playing ") })

                run.feedList().smoothScrollToPosition(1)
                // The fixed settle lets the smooth scroll run before polling for the stopped
                // event.
                run.settle(3000)
                run.settleUntil { reported.any { it.startsWith("event main_feed.stopped ") } }
                assertTrue(reported.toString(), reported.any { it.startsWith("event main_feed.stopped ") })
            }
        } }
    }
}
