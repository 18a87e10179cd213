package app.profile

import app.AppRun
import app.account.signIn
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowPopupMenu
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/** Opens the shown screen's popup menu; the titles of its items. */
internal fun AppRun.openMenu(): List<String> {
    tap("menu_button")
    settle(500)
    val menu = ShadowPopupMenu.getLatestPopupMenu()!!.menu
    return (0 until menu.size()).map { menu.getItem(it).title.toString() }
}

/** Chooses the popup menu's item [title]. */
internal fun AppRun.choose(title: String) {
    val popup = ShadowPopupMenu.getLatestPopupMenu()!!
    val item = (0 until popup.menu.size()).map(popup.menu::getItem).first { it.title == title }
    shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
    settle(2000)
}

/**
 * The signed-in profile's menu offers About the app, Log in and Log out: Log in opens the support
 * page through the account's web sign-in, About the app the about screen, Log out the login SDK's logout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileMenuTest {

    @Test
    fun profileMenuOpensSupportAboutAndLogout() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")
                    run.tap("navbar_third")
                    run.settle(3000)

                    assertTrue(run.openMenu().containsAll(listOf("About the app", "Log in", "Log out")))
                    run.choose("Log in")
                    val page = shadowOf(run.activity).nextStartedActivity?.data ?: error("no page opened")
                    assertEquals("/auth/session", page.path)
                    assertTrue(passport.log.toString(), passport.log.any { it.startsWith("POST 1/bundle/auth/x_token") })

                    run.openMenu()
                    run.choose("About the app")
                    assertEquals("com.yandex.rhythm.compose.ComposeFragment", run.screen?.javaClass?.name)
                    run.back()
                    run.settle(1000)

                    run.openMenu()
                    run.choose("Log out")
                    assertTrue(run.follow() is GlobalRouterActivity)
                }
            }
        }
    }
}
