package app.profile

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The owner picks "Change cover" in the profile's menu and an image (square, outside the cover's
 * aspect range, so the chooser opens the crop editor; it is sent without a crop): it is uploaded
 * and becomes the cover.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class BusinessCoverTest {

    @Test
    fun ownerChangesTheCover() {
        ownBusinessProfile { run, backend, _, business ->
            run.chooseFromMenu("Change cover")
            run.pickImage()
            run.sendUncropped()
            assertEquals(backend.log.toString(), 1, backend.create.media.size)
            assertTrue(business.coverUrl.toString(), business.coverUrl!!.endsWith("/images/m1.png"))
            assertTrue(business.avatarUrl == null)
        }
    }
}
