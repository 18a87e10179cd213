/*
 * Runs the app on the home feed against local backend and video servers with one video post and
 * waits for its player to play. It then taps the post's mute button twice. After each tap it
 * checks the player's muted flag, the inner ExoPlayer volume (0, then 1) and the button's
 * activated state.
 */
package app.video

import app.AppRun
import app.feed.FEED_LINK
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
import ui.listplayer.VideoPlayerImpl

/**
 * The mute button of a playing video post: a tap mutes its player (volume 0), the next tap gives
 * the sound back; the button is activated (its muted look) while the player is muted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedVideoMuteTest {

    @Test
    fun muteButtonMutesAndUnmutesThePlayingVideo() {
        // Both servers are closed by use when the block ends, the inner one first, so the app run
        // never outlives them.
        BackendServer().use { backend -> VideoServer().use { video ->
            backend.showVideos(video, "p1")
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                // The player may still be null while the page binds, so the safe call keeps the
                // condition false until a player exists and plays.
                run.settleUntil { run.videoPage(0).binder.player?.isPlaying() == true }
                // The cast exposes isMuted and the inner exoPlayer; it throws if the binder holds
                // another player type.
                val player = run.videoPage(0).binder.player as VideoPlayerImpl
                val button = run.postView(0, "mute_button")
                assertTrue(button.isShown)
                assertFalse(player.isMuted())
                assertFalse(button.isActivated)

                button.performClick()
                run.settle(500)
                assertTrue(player.isMuted())
                assertEquals(0f, player.videoPlayer.exoPlayer.volume)
                assertTrue(button.isActivated)

                button.performClick()
                run.settle(500)
                // Playback is awaited again after unmuting, so the final isPlaying check does not
                // race the player's restart.
                run.settleUntil { player.isPlaying() }
                assertFalse(player.isMuted())
                assertEquals(1f, player.videoPlayer.exoPlayer.volume)
                assertFalse(button.isActivated)
                assertTrue(player.isPlaying())
            }
        } }
    }
}
