/*
 * Shows a blocking snackbar while three conditions all hold: a VPN is on the default network, the
 * region is available, and the current navigation destination is not excluded. The combined state
 * is collected in the first started activity's lifecycle scope, and a destination listener
 * supplies the third condition. Events are reported when the alert is shown and when it is
 * dismissed. The notificationShown flag pairs the two branches, so each dismissal follows exactly
 * one alert that this controller showed.
 */
package app.availability

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.coroutineScope
import androidx.navigation.NavController
import app.activity.ActivityStartObserver as ActivityAttachable
import app.metrica.MetricaEventDataFactory
import app.metrica.MetricaReporter
import app.snackbar.SnackbarState
import com.yandex.rhythm.MainActivity
import com.yandex.rhythm.core.Text
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import javax.inject.Provider

class VpnAlertController(
    private val snackbarController: SnackbarState,
    private val navController: Provider<NavController>,
    private val reporter: MetricaReporter,
    private val eventDataFactory: MetricaEventDataFactory,
    vpnAvailableObserver: VpnAvailableObserver,
    regionAvailabilityObserver: RegionAvailabilityObserver
) : ActivityAttachable {

    companion object {
        // Destinations on which the alert is not shown
        private val excludedDestinationIds = listOf(2131362747)
    }

    private var started = false
    private var notificationShown = false
    /**
     * Holds whether the current destination allows the alert. It starts false, so nothing shows
     * until the destination listener has run at least once.
     */
    private val vpnActiveState = MutableStateFlow(false)
    /**
     * combine emits only after every source has a value, and all three start with one. For
     * example, VPN true, region true and destination allowed true give true; moving to an excluded
     * destination turns the result false.
     */
    private val vpnAlertState =
        combine(
            observeVpnEnabledAsFlow(vpnAvailableObserver.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager),
            regionAvailabilityObserver.vpnStateReadOnly,
            vpnActiveState
        ) { vpnEnabled, regionAvailable, destinationAllowed ->
            vpnEnabled && regionAvailable && destinationAllowed
        }.distinctUntilChanged()

    private val destinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        vpnActiveState.value = !excludedDestinationIds.contains(destination.id)
    }

    override fun observeOnStart(activity: MainActivity) {
        // Only the first call subscribes and registers the listener; later calls, including calls
        // from a new activity, do nothing.
        if (!started) {
            started = true

            activity.lifecycle.coroutineScope.launch {
                vpnAlertState.collect { shouldShow ->
                    when {
                        // Skips showing when another snackbar is already marked as shown, so this
                        // alert never replaces it.
                        shouldShow && !snackbarController.shown && !notificationShown -> {
                            reporter.reportEvent2(
                                eventDataFactory.create("vpn_notification")
                                    .withEvent("shown", null)
                            )
                            val message = Text.Res(2132018738, null)
                            if (!snackbarController.shown) {
                                snackbarController.shown = true
                                snackbarController.show(
                                    message,
                                    SnackbarState.SnackbarType.BLOCKING,
                                    null,
                                    null
                                )
                            }
                            notificationShown = true
                        }
                        // Dismisses only an alert that this controller showed, and clears the
                        // shared snackbar state so other snackbars can show.
                        !shouldShow && notificationShown -> {
                            reporter.reportEvent2(
                                eventDataFactory.create("vpn_notification")
                                    .withEvent("dismissed", null)
                            )
                            snackbarController.shown = false
                            snackbarController.snackbar?.dismiss()
                            snackbarController.snackbar = null
                            notificationShown = false
                        }
                        else -> { }
                    }
                }
            }

            navController.get().addOnDestinationChangedListener(destinationListener)

        }
    }

}
