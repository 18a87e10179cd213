/*
 * Signs in through the passport stub, opens the third bottom-bar tab, chooses Subscription from
 * its popup menu and resolves the started activity's link back to the page it leads to.
 */
package app.profile

import app.AppRun
import app.account.signIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/**
 * A signed-in user who runs no registered business finds Subscription in the profile's menu; it
 * opens the subscription page on the web, signed in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class SubscriptionClickoutTest {

    @Test
    fun subscriptionOpensItsPageSignedIn() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")
                    run.tap("navbar_third")
                    run.settle(3000)
                    // The menu must be opened first, because choose reads the latest popup that
                    // ShadowPopupMenu recorded and throws when there is none.
                    run.openMenu()
                    run.choose("Subscription")
                    val link = shadowOf(run.activity).nextStartedActivity?.data ?: error("no page opened")
                    // The started link is a sign-in session link, so its track_id is looked up in
                    // the passport stub, which returns the page the session leads to.
                    assertEquals("https://web.example/subscription", passport.retpathOfTrack(link.getQueryParameter("track_id")!!))
                }
            }
        }
    }
}
