package app.profile

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The owner taps the avatar's icon and picks an image: it is uploaded and becomes the business's avatar. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class BusinessAvatarTest {

    @Test
    fun ownerChangesTheAvatar() {
        ownBusinessProfile { run, backend, _, business ->
            run.tap("profile_header_icon")
            run.settle(1000)
            run.pickImage()
            assertEquals(backend.log.toString(), 1, backend.create.media.size)
            assertTrue(business.avatarUrl.toString(), business.avatarUrl!!.endsWith("/images/m1.png"))
            assertTrue(business.coverUrl == null)
        }
    }
}
