/*
 * Taps the first post's description twice and checks the state after each tap. It is collapsed at
 * the start. After the first tap it is expanded, its expanded text view shows the full post text,
 * and the menu button is shown. After the second tap it is collapsed again and the menu button is
 * hidden.
 */
package app.feed

import app.AppRun
import com.yandex.rhythm.feed.impl.views.PostDescriptionView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** A tap on a post's description expands it to the full text; a second tap collapses it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class PostDescriptionTest {

    @Test
    fun descriptionTapExpandsAndCollapses() {
        BackendServer().use { backend ->
            AppRun(backend, FEED_LINK).use { run ->
                run.settle(5000)
                val post = backend.feed.posts[0]
                // The cast fails the test unless the "description" view in the first row is a
                // PostDescriptionView.
                val description = run.postView(0, "description") as PostDescriptionView
                assert(description.isCollapsed())

                description.performClick()
                run.settle(1000)
                assert(!description.isCollapsed())
                assert(description.binding.expandedDescription.isShown)
                // The expanded text must equal the backend post's whole text.
                assertEquals(post.text, description.binding.expandedDescription.text.toString())
                // The expanded text shows the post's menu button.
                assert(run.postView(0, "menu_button").isShown)

                description.performClick()
                run.settle(1000)
                assert(description.isCollapsed())
                // The menu button hides again on collapse, so it shows only while the description
                // is expanded.
                assert(!run.postView(0, "menu_button").isShown)
            }
        }
    }
}
