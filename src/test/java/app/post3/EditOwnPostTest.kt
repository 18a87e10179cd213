package app.post3

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.feed.findInDialogs
import app.profile.ownBusinessProfile
import com.yandex.rhythm.R
import com.yandex.rhythm.core.view.SnappingRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The owner edits a declined post of the own business: "All posts", the post, its status label,
 * "Edit" in the alert opens the post editor with the post; a new text is sent as `PATCH posts/{id}`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class EditOwnPostTest {

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())

    @Test
    fun ownerEditsADeclinedPost() {
        ownBusinessProfile { run, backend, _, business ->
            val post = backend.feed.posts.first { it.business === business }
            post.status = "declined"
            run.tap("All posts")
            run.settle(3000)
            val all = views(run.activity.window.decorView).filterIsInstance<SnappingRecyclerView>()[1]
            all.children.first { it.isShown }.let { views(it).first { v -> v.hasOnClickListeners() } }.performClick()
            run.settle(3000)

            run.tap(run.activity.getString(R.string.status_locked))
            run.settle(1500)
            val edit = run.activity.getString(R.string.edit_post)
            (run.find(edit) ?: run.findInDialogs(edit) ?: error(run.dump())).performClick()
            run.settle(2500)
            assertEquals(run.dump(), "com.yandex.rhythm.business.post.create.CreatePostFragment", run.screen?.javaClass?.name)
            // The post had no link, which the editor requires.
            run.type("post_create_title_input", "https://shop.example/fixed")
            run.type("post_create_description_input", "Fixed text")
            run.tap("post_create_publish_button")
            run.settle(3000)

            assertTrue(backend.log.toString(), backend.log.any { it.startsWith("PATCH posts/${post.id}") })
            assertEquals("Fixed text", backend.feed.posts.first { it.id == post.id }.text)
        }
    }
}
