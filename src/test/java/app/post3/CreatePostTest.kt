package app.post3

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.feed.feedRows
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
 * The owner of a business writes a new post: an image picked from the device's gallery through the
 * attachments chooser is uploaded (`POST media`) on publishing, then the post is created
 * (`POST posts`) and leads the feed. Publishing opens the own business page, which lists it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class CreatePostTest {

    @Test
    fun ownerPublishesAPostWithAPickedImage() {
        asOwner { run, backend, business ->
            run.openFromBusinessButton(run.activity.getString(R.string.posting_from_button_action))
            run.type("post_create_title_input", "https://shop.example/sale")
            run.type("post_create_description_input", "New arrivals every week")

            run.pickFirstImage()

            run.tap("post_create_publish_button")
            run.settle(4000)
            assertEquals(backend.log.toString(), 1, backend.create.media.size)
            val created = backend.feed.posts.first()
            assertEquals(business, created.business)
            assertEquals("New arrivals every week", created.text)
            assertEquals(listOf(backend.create.media[0].id), created.images)

            assertEquals(run.dump(), "com.yandex.rhythm.profile.business.BusinessProfileFragment", run.screen?.javaClass?.name)
            fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())
            // The page opens on "All posts", whose grid holds the business's posts with the new one.
            val grids = views(run.activity.window.decorView).filterIsInstance<SnappingRecyclerView>()
            assertTrue(grids.map { it.adapter?.itemCount }.toString(),
                grids.any { it.adapter?.itemCount == backend.feed.posts.count { p -> p.business === business } })
            run.back()
            run.settle(2000)
            run.pull("feedList")
            run.settle(3000)
            assertEquals(created.id, run.feedRows().first())
        }
    }
}
