package app.post3

import com.yandex.rhythm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A draft deleted elsewhere while it is open in the post editor: publishing it is refused by the
 * backend (`PATCH posts/{id}` answers 404), the editor stays open and shows its own message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class PublishRefusedTest {

    @Test
    fun aRefusedSaveShowsTheEditorsMessage() {
        asOwner { run, backend, business ->
            run.openDraft(backend, business)
            backend.create.drafts.clear()
            run.type("post_create_title_input", "https://shop.example/spring")
            run.type("post_create_description_input", "Spring is here")
            run.tap("post_create_publish_button")
            run.settle(3000)

            assertTrue(backend.log.toString(), backend.log.any { it.startsWith("PATCH posts/d1") })
            assertEquals(run.dump(), "com.yandex.rhythm.business.post.create.CreatePostFragment", run.screen?.javaClass?.name)
            assertNotNull(run.dump(), run.find(run.activity.getString(R.string.creating_post_error_general)))
        }
    }
}
