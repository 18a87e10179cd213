/*
 * Defines dialogView, which the other tests in this package also use, and the collection-creation
 * test. dialogView walks every fragment recursively through the child fragment managers and keeps
 * the DialogFragments. It then searches each dialog's window, because a sheet's views live in
 * their own window rather than the activity's content view. The test opens the saving sheet from
 * the first post and submits the form first empty, then with a name. It checks the backend's state
 * and log, and that both dialogs have closed.
 */
package app.collections

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.AppRun
import app.account.signIn
import app.feed.findInDialogs
import app.feed.postView
import com.yandex.rhythm.core.view.TextInputView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.passport.PassportServer

/** The shown view with the id name [idName] in the app's sheets (dialog windows), or null. */
internal fun AppRun.dialogView(idName: String): View? {
    // Depth first, each fragment and then its children, so dialogs hosted by nested fragments are
    // found as well.
    fun fragments(fm: FragmentManager): List<androidx.fragment.app.Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
    // Resolves the id name against the app's package at run time, so callers pass plain names such
    // as "create_button".
    val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
    // isShown drops views that are hidden or in windows not on screen; the first visible match
    // wins.
    return fragments((activity as FragmentActivity).supportFragmentManager).filterIsInstance<DialogFragment>()
        .mapNotNull { it.dialog?.window?.decorView?.findViewById<View>(id) }.firstOrNull { it.isShown }
}

/**
 * From the saving sheet of a post, "New collection" opens the collection form: an empty name shows
 * the app's own message and sends nothing; a name makes the collection with the post at the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class CreateCollectionTest {

    @Test
    fun newCollectionFromTheSavingSheet() {
        PassportServer().use { passport ->
            passport.addAccount("alice", "secret1")
            BackendServer().use { backend ->
                AppRun(backend, "https://yandex.ru/rhythm/feed", passport = passport).use { run ->
                    run.settle(3000)
                    run.signIn("alice", "secret1")
                    val post = backend.feed.posts[0]
                    run.postView(0, "favourite_button").performClick()
                    run.settle(3000)
                    (run.findInDialogs("New collection") ?: error("no saving sheet")).performClick()
                    run.settle(2000)

                    // Create is pressed while the name is still empty: the field must show its
                    // error, and no POST may be sent.
                    run.dialogView("create_button")!!.performClick()
                    run.settle(1000)
                    val input = run.dialogView("input_view") as TextInputView
                    // The error text sits in the input's own error_view; if that view is missing,
                    // the ?. chain yields null and the equality fails.
                    val error = (input.findViewById<TextView>(com.yandex.rhythm.R.id.error_view))
                    assertEquals("Enter a name for the collection", error?.text?.toString())
                    assertTrue(backend.log.none { it.startsWith("POST collections") })

                    // With a name entered, the same button must now create the collection.
                    input.text = "Summer"
                    run.dialogView("create_button")!!.performClick()
                    run.settle(3000)
                    val user = backend.accounts.user("alice")
                    // The new collection is found by its name among Alice's collections; its posts
                    // must be exactly the saved post.
                    val made = backend.profile.of(user).firstOrNull { it.name == "Summer" }
                    assertNotNull(backend.log.toString(), made)
                    assertEquals(listOf(post.id), made!!.posts.toList())
                    // The form and the saving sheet close, and the profile tab lists the new collection.
                    assertEquals(null, run.dialogView("create_button"))
                    assertEquals(null, run.findInDialogs("New collection"))
                    run.tap("navbar_third")
                    // Polls for up to 30 s until the profile tab shows the new collection's name.
                    run.settleUntil(30000) { run.find("Summer") != null }
                    assertNotNull(run.find("Summer"))
                }
            }
        }
    }
}
