package app.video

import app.AppRun
import app.feed.FEED_LINK
import holder.ListPlayerManagerHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.video.VideoServer

/**
 * The video SDK's event tracker of a feed video's player: its events (creation, source, can play,
 * start, watched time) go to the list player SDK's tracking sender.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedVideoEventTrackerTest {

    /** The SDK's holder outlives a test's app: events of an earlier test are not this one's. */
    @Before
    fun forgetEarlierEvents() {
        ListPlayerManagerHolder.telemetry?.eventTracker?.sender?.sent?.clear()
    }

    @Test
    fun playingVideoIsTrackedFromItsCreation() {
        BackendServer().use { backend -> VideoServer().use { video ->
            backend.showVideos(video, "p1")
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(9000)
                // Watched time is played time: a loaded machine plays slower, so wait for it a while longer.
                run.settleUntil { "4SecWatched/EVENT" in sdkTrackerEvents("p1") }
                assertEquals(
                    listOf("CreatePlayer/EVENT", "SetSource/EVENT", "CanPlay/EVENT", "Start/EVENT", "4SecWatched/EVENT"),
                    sdkTrackerEvents("p1"),
                )
            }
        } }
    }
}
