package app.video

import app.AppRun
import app.feed.FEED_LINK
import app.feed.feedList
import holder.ListPlayerManagerHolder
import org.json.JSONObject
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
 * The playback tracker of a feed video: each player of the list is tracked, and its events
 * (type, session, stream id) go to the list player SDK's tracking sender.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedVideoPlaybackTrackerTest {

    /** The SDK's holder outlives a test's app: events of an earlier test are not this one's. */
    @Before
    fun forgetEarlierEvents() {
        ListPlayerManagerHolder.telemetry?.eventTracker?.sender?.sent?.clear()
    }

    /**
     * The tracking events sent so far for the stream of [postId], by type (without the watched
     * time milestones, which come on the wall clock).
     */
    private fun trackedTypes(postId: String) = ListPlayerManagerHolder.telemetry!!.eventTracker.sender.sent
        .map(::JSONObject).filter { it.optString("streamId") == "$postId-stream" }.map { it.getString("eventType") }
        .filterNot { it.startsWith("CONTENT_DURATION") }

    @Test
    fun playPauseAndResumeAreTracked() {
        BackendServer().use { backend -> VideoServer().use { video ->
            backend.showVideos(video, "p1")
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                run.settleUntil { trackedTypes("p1") == listOf("CONTENT_START") }
                assertEquals(listOf("CONTENT_START"), trackedTypes("p1"))

                run.feedList().smoothScrollToPosition(1)
                run.settle(3000)
                run.settleUntil { trackedTypes("p1") == listOf("CONTENT_START", "PLAYER_PAUSE") }
                assertEquals(listOf("CONTENT_START", "PLAYER_PAUSE"), trackedTypes("p1"))

                // Back on the video: a second play is a resume, not a new start.
                run.feedList().smoothScrollToPosition(0)
                run.settle(3000)
                run.settleUntil { trackedTypes("p1") == listOf("CONTENT_START", "PLAYER_PAUSE", "PLAYER_PLAY") }
                assertEquals(listOf("CONTENT_START", "PLAYER_PAUSE", "PLAYER_PLAY"), trackedTypes("p1"))
            }
        } }
    }

    @Test
    fun failingStreamIsTrackedAsAnError() {
        BackendServer().use { backend -> VideoServer().use { video ->
            backend.showVideos(video, "p1")
            video.failing += "p1"
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(12000)
                run.settleUntil { trackedTypes("p1") == listOf("PLAYER_ERROR") }
                assertEquals(listOf("PLAYER_ERROR"), trackedTypes("p1"))
            }
        } }
    }
}
