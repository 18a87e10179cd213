package app.post3

import com.yandex.rhythm.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The owner of a business posts a video picked from the device's gallery: the chooser hands it back
 * as it is (nothing to crop or trim), publishing uploads it as a video (`POST media`) and creates the
 * post with it (`POST posts`).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class VideoPostTest {

    @Test
    fun ownerPublishesAPickedVideo() {
        asOwner { run, backend, _ ->
            run.openFromBusinessButton(run.activity.getString(R.string.posting_from_button_action))
            run.type("post_create_title_input", "https://shop.example/video")
            run.type("post_create_description_input", "A look inside")

            run.pickFirstImage(video = true)

            run.tap("post_create_publish_button")
            run.settle(4000)
            assertEquals(backend.log.toString(), listOf("video"), backend.create.media.map { it.type })
            assertEquals(listOf(backend.create.media[0].id), backend.feed.posts.first().images)
        }
    }
}
