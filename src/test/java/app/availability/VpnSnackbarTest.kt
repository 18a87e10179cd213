package app.availability

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.AppRun
import com.yandex.rhythm.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer

/** While the device's default network is a VPN, the home screen shows the blocking VPN snackbar; it goes with the VPN. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class VpnSnackbarTest {

    @Test
    fun vpnShowsSnackbarUntilItIsOff() {
        BackendServer().use { backend ->
            AppRun(backend, "https://yandex.ru/rhythm/feed").use { run ->
                run.settle(4000)
                val text = run.activity.getString(R.string.vpn_notification_text)
                assert(run.find(text) == null) { run.dump() }
                defaultNetwork(run, vpn = true)
                run.settle(1500)
                assert(run.find(text) != null) { run.dump() }
                defaultNetwork(run, vpn = false)
                run.settle(1500)
                assert(run.find(text) == null) { run.dump() }
            }
        }
    }
}

/** The system tells the app's network callbacks the default network's transport, as a device does when a VPN starts or stops. */
internal fun defaultNetwork(run: AppRun, vpn: Boolean) {
    val connectivity = run.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addTransportType(if (vpn) NetworkCapabilities.TRANSPORT_VPN else NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(ShadowNetwork.newInstance(1), capabilities) }
}
