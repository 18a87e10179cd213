package app

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The app starts from its launcher activity to its first screen: on a first start with no account
 * and no deep link that is the welcome onboarding.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartScreenTest {

    @Test
    fun firstStartShowsWelcomeOnboarding() {
        BackendServer().use { backend ->
            val dataDir = RuntimeEnvironment.getTempDirectory().create("com.yandex.rhythm-dataDir")
            dataDir.resolve("shared_prefs").toFile().apply { mkdirs() }.resolve("base_config.xml").writeText(
                "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n" +
                    "    <string name=\"base_url_key\">${backend.baseUrl}</string>\n</map>\n",
            )
            // The device creates the manifest\'s providers before Application.onCreate; Robolectric does not.
            com.yandex.rhythm.InternalContentProvider().onCreate()
            val app = RuntimeEnvironment.getApplication()
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get() as FragmentActivity
            repeat(60) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
            val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
            val screen = host.childFragmentManager.primaryNavigationFragment
            assertEquals(
                "com.yandex.rhythm.onboarding.welcome.presentation.WelcomeOnboardingFragment",
                screen?.javaClass?.name,
            )
            assert(backend.log.any { it.startsWith("GET app/config") }) { backend.log.toString() }
        }
    }
}
