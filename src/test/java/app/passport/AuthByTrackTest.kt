/*
 * Starts the app with a local sign-in server, has that server open a track for one account, and
 * drives the SDK's by-track screen through its dialog. One test accepts the track and checks the
 * uid sent back on the callback flow and the single device account. It then reuses the spent track
 * and checks that nothing changes. The other test declines and checks that no account is stored.
 */
package app.passport

import android.accounts.AccountManager
import androidx.activity.result.ActivityResultLauncher
import app.AppRun
import app.account.passportUi
import app.account.tapDialogButton
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.TrackId
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.impl.AuthorizeByTrackContract
import com.yandex.passport.internal.impl.PassportUiApiImpl
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.rhythm.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/**
 * Sign-in by a track that another device handed over (`AuthorizeByTrackContract`): the SDK's
 * by-track launcher on the app's activity opens the by-track screen, whose accept dialog exchanges
 * the track for the account's master token; the account is stored on the device and its uid goes
 * back to the launcher's flow. Nothing in the app launches it, so the test launches the app's launcher.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class AuthByTrackTest {

    /**
     * Reaches the private fetchMasterTokenLauncher field by reflection, since nothing in the app
     * launches it. follow takes the activity that the launch started, and the assert fails if any
     * other screen opened.
     */
    private fun AppRun.launchByTrack(trackId: String) {
        @Suppress("UNCHECKED_CAST")
        val launcher = PassportUiApiImpl::class.java.getDeclaredField("fetchMasterTokenLauncher")
            .apply { isAccessible = true }.get(passportUi()) as ActivityResultLauncher<AuthorizeByTrackContract.Input>
        launcher.launch(
            AuthorizeByTrackContract.Input(
                TrackId(trackId, Environment.PRODUCTION),
                LoginProperties(theme = PassportTheme.LIGHT, uid = null, loginHint = null, source = null, isNewUser = false),
            )
        )
        settle(500)
        assertEquals("AuthByTrackActivity", follow()?.javaClass?.simpleName)
        settle(500)
    }

    @Test
    fun acceptedTrackSignsTheAccountInOnTheDevice() {
        PassportServer().use { passport ->
            val alice = passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    // The server opens a track bound to that account, as another device would hand
                    // it over.
                    val trackId = passport.forwardTrack("alice")
                    run.launchByTrack(trackId)
                    tapDialogButton("Allow")
                    // settleUntil waits for a condition rather than a fixed time, because the
                    // token exchange and the screen's closing take an unknown number of looper
                    // turns.
                    run.settleUntil { run.activity is MainActivity }
                    assertTrue(run.dump(), run.activity is MainActivity)
                    // The callback flow replays its last value: a Result whose value must be the
                    // signed-in uid in production.
                    val result = run.passportUi().callbackFlow.replayCache.last() as Result<*>
                    assertEquals(Uid.create(Environment.PRODUCTION, alice.uid), result.getOrThrow())
                    // One device account named after the login shows that the exchanged master
                    // token was stored.
                    assertEquals(listOf("alice"), AccountManager.get(RuntimeEnvironment.getApplication()).accounts.map { it.name })

                    // A used-up track signs nobody in: the screen shows the error, and "Cancel" ends it.
                    run.launchByTrack(trackId)
                    tapDialogButton("Allow")
                    // The fixed settle lets the failed exchange reach the screen's error dialog
                    // before Cancel is tapped.
                    run.settle(3000)
                    tapDialogButton("Cancel")
                    run.settleUntil { run.activity is MainActivity }
                    assertTrue(run.dump(), run.activity is MainActivity)
                    // Still only the account from the first sign-in: the spent track added
                    // nothing.
                    assertEquals(listOf("alice"), AccountManager.get(RuntimeEnvironment.getApplication()).accounts.map { it.name })
                }
            }
        }
    }

    @Test
    fun declinedTrackEndsTheScreenAndSignsNobodyIn() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.launchByTrack(passport.forwardTrack("alice"))
                    tapDialogButton("Cancel")
                    run.settleUntil { run.activity is MainActivity }
                    assertTrue(run.dump(), run.activity is MainActivity)
                    // No account at all: declining stored nothing on the device.
                    assertEquals(emptyList<String>(), AccountManager.get(RuntimeEnvironment.getApplication()).accounts.map { it.name })
                }
            }
        }
    }
}
