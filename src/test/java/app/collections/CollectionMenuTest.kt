/*
 * Opens Alice's private collection by its link and works the screen's menu through a private
 * helper. The helper taps the menu button, picks an item by title from the latest shadow popup and
 * fires the popup's click listener directly. The rename is checked three ways: the backend's
 * collection object, the logged PUT, and the new name on screen. The delete is checked both before
 * and after the confirmation, which shows that the menu choice only asks and the confirmation does
 * the removal.
 */
package app.collections

import androidx.fragment.app.Fragment
import app.AppRun
import app.account.signIn
import app.feed.findInDialogs
import com.yandex.rhythm.core.view.TextInputView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/**
 * The menu of an own collection's screen (opened by its link): Edit collection renames it at the backend (and its
 * screen shows the new name), Delete asks first, then deletes it and leaves its screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class CollectionMenuTest {

    /**
     * An extension on AppRun so that it reads like the run's own calls; it needs a popup created
     * by the menu tap, and otherwise fails with "no menu".
     */
    private fun AppRun.chooseFromMenu(title: String) {
        tap("menu_button")
        settle(500)
        val popup = ShadowPopupMenu.getLatestPopupMenu() ?: error("no menu")
        // Goes through the items by index and takes the first whose title matches exactly; first
        // throws if no item matches.
        val item = (0 until popup.menu.size()).map(popup.menu::getItem).first { it.title == title }
        // Invokes the listener the app registered instead of clicking a drawn item. The 2 s settle
        // lets the dialog or navigation that follows finish.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
        settle(2000)
    }

    @Test
    fun renameAndDeleteFromTheCollectionMenu() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                val alice = backend.accounts.user("alice")
                val trips = backend.addCollection("c-trips", alice, "Trips", isPublic = false, post = 1)
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")
                    run.openCollectionLink("c-trips")
                    run.settle(3000)
                    assertEquals("com.yandex.rhythm.feed.impl.collections.CollectionsFeedFragment", (run.screen as Fragment).javaClass.name)

                    run.chooseFromMenu("Edit collection")
                    // The field is looked up in the edit sheet's dialog window, not in the
                    // activity's main view tree.
                    val input = run.dialogView("input_view") as TextInputView
                    // The form starts filled in with the current name.
                    assertEquals("Trips", input.text)
                    input.text = "Summer trips"
                    run.dialogView("save_button")!!.performClick()
                    run.settle(3000)
                    // The backend's own collection object carries the new name after the save.
                    assertEquals("Summer trips", trips.name)
                    assertTrue(backend.log.toString(), backend.log.any { it.startsWith("PUT collections/c-trips") })
                    assertTrue(run.dump(), run.find("Summer trips") != null)

                    run.chooseFromMenu("Delete")
                    // Checked right after choosing Delete: the collection is still there, so the
                    // menu item alone must not delete it.
                    assertTrue(backend.profile.collections.contains(trips))
                    (run.findInDialogs("Delete") ?: error("no delete confirmation")).performClick()
                    run.settle(3000)
                    assertFalse(backend.profile.collections.contains(trips))
                    // Once the collection is deleted, its screen is gone and the main feed is
                    // current again.
                    assertEquals("com.yandex.rhythm.feed.impl.main.MainFeedFragment", run.screen?.javaClass?.name)
                }
            }
        }
    }
}
