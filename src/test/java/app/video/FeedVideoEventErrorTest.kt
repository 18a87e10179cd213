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
 * The video SDK's event tracker of a feed video whose stream fails: the error is its fatal error
 * event. A class of its own: in one JVM, a video test run after this one saw its stream fail to
 * connect.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedVideoEventErrorTest {

    /** The SDK's holder outlives a test's app: events of an earlier test are not this one's. */
    @Before
    fun forgetEarlierEvents() {
        ListPlayerManagerHolder.telemetry?.eventTracker?.sender?.sent?.clear()
    }

    @Test
    fun failingStreamIsTrackedAsAFatalError() {
        BackendServer().use { backend -> VideoServer().use { video ->
            backend.showVideos(video, "p1")
            video.failing += "p1"
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(12000)
                run.settleUntil { "ErrorNoPrepare/ERROR" in sdkTrackerEvents("p1") }
                assertEquals(listOf("CreatePlayer/EVENT", "SetSource/EVENT", "ErrorNoPrepare/ERROR"), sdkTrackerEvents("p1"))
            }
        } }
    }
}
