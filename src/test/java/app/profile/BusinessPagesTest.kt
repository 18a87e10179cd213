package app.profile

import android.net.Uri
import app.AppRun
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.passport.PassportServer

/** The profile's management pages open on the web, signed in: the settings button and the menu's Statistics. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class BusinessPagesTest {

    /** The page that the sign-in service's session link of the last opened page leads to. */
    private fun AppRun.openedPage(passport: PassportServer): String? {
        val link: Uri = shadowOf(activity).nextStartedActivity?.data ?: error("no page opened")
        return passport.retpathOfTrack(link.getQueryParameter("track_id")!!)
    }

    @Test
    fun managementPagesOpenSignedIn() {
        ownBusinessProfile { run, _, passport, business ->
            run.tap("settings_button")
            run.settle(2000)
            assertEquals("https://web.example/business/${business.publicId}/edit", run.openedPage(passport))

            run.chooseFromMenu("Statistics")
            assertEquals("https://web.example/business/${business.publicId}/statistics", run.openedPage(passport))
        }
    }
}
