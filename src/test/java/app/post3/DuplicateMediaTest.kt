package app.post3

import app.profile.pickImage
import com.yandex.attachments.activity.ChooserActivity
import com.yandex.rhythm.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The post editor takes a file once: the same gallery image picked a second time is not added
 * again, and the editor shows its own message for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class DuplicateMediaTest {

    @Test
    fun theSameImageTwiceShowsTheEditorsMessage() {
        asOwner { run, _, _ ->
            run.openFromBusinessButton(run.activity.getString(R.string.posting_from_button_action))
            run.pickFirstImage()

            run.tap("post_create_add_media_button")
            run.settle(1000)
            run.pickImage()
            assertFalse(run.dump(), run.activity is ChooserActivity)
            assertNotNull(run.dump(), run.find(run.activity.getString(R.string.creating_post_media_already_added)))
        }
    }
}
