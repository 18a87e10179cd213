package app.profile

import android.widget.TextView
import app.AppRun
import app.account.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/**
 * The profile tab of a signed-in account: the header shows the name, login, avatar and
 * subscriptions count that the backend keeps for the sign-in account, and the tab's collections
 * list shows its rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class SignedInProfileTest {

    @Test
    fun signedInProfileShowsTheAccountFromTheBackend() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1", displayName = "Alice Liddell")
            BackendServer().use { backend ->
                // The user follows two of the feed's businesses.
                backend.feed.businesses.take(2).forEach { it.subscribed = true }
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")

                    run.tap("navbar_third")
                    run.settle(3000)
                    assertEquals("com.yandex.rhythm.profile.user.UserProfileFragment", run.screen?.javaClass?.name)
                    fun text(id: String) = (run.find(id) as? TextView)?.text?.toString()
                    assertEquals(run.dump(), "Alice Liddell", text("profile_header_name"))
                    assertEquals("alice", text("profile_header_public_id"))
                    assertTrue(run.find("login_button") == null)
                    // The subscriptions counter counts the businesses the backend has the user follow.
                    assertTrue(text("profile_header_statistics"), text("profile_header_statistics")!!.contains("2 subscriptions"))
                    // The collections page of a user without collections.
                    assertTrue(run.dump(), run.find("No collections yet") != null || text("first_view") == "No collections yet")

                    val user = backend.accounts.user("alice")
                    // The header's avatar is the picture the backend named for the user.
                    assertTrue(backend.log.toString(), backend.log.any { it.startsWith("GET images/avatar-${user.id}.png") })
                }
                // The profile was asked for with the account's token.
                assertTrue(backend.log.any { it.startsWith("GET user/profile") })
                val token = backend.lastAuthorization!!.removePrefix("OAuth ")
                assertEquals("alice", passport.accountOfToken(token)?.login)
            }
        }
    }
}
