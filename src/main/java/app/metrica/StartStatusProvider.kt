/*
 * When an activity is created, combines the Metrica UUID flow with the business account state on
 * the IO dispatcher. Each combined value sends a login or logout event and builds a StartStatus
 * using the push permission read at that moment. An unknown state gives null. Every result, null
 * included, is then reported as a start_status event. Collection runs in the activity's
 * lifecycleScope, so it stops when that activity is destroyed.
 */
package app.metrica

import app.activity.ActivityCallback as ComponentCreatedListener
import androidx.lifecycle.lifecycleScope
import app.account.AccountManagerImpl
import app.auth.BusinessAuthState
import app.push.PostPermission
import analytics.EventBuilder
import events.EventDataFactory
import com.yandex.rhythm.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class StartStatusProvider(
    private val metricaUuidObserver: MetricaUuidObserver,
    private val accountManager: AccountManagerImpl,
    private val reporter: MetricaReporter,
    private val eventDataFactory: EventDataFactory,
    private val postPermission: PostPermission
) : ComponentCreatedListener {
    /**
     * Wraps the named event in data made by the factory for "app", adds optional params, and
     * forwards it through reportEvent2.
     */
    private fun sendEvent(name: String, action: ((EventBuilder) -> Unit)? = null) {
        val event =
            eventDataFactory.create("app").withEvent(name, action)
        reporter.reportEvent2(event)
    }

    private fun reportStartStatus(status: StartStatus?) {
        // A null status is written as the text "null" and is still sent.
        sendEvent("start_status") { builder -> builder.put(status.toString(), "status") }
    }

    override fun onActivityCreated(activity: MainActivity) {
        activity.lifecycleScope.launch(context = Dispatchers.IO) {
            // combine waits until both flows have emitted once, then reruns on any emission, so a
            // new UUID also resends login or logout.
            combine(
                flow = metricaUuidObserver.uuidFlow,
                flow2 = accountManager.businessState,
                transform = { uuid, accountState ->
                    when (accountState) {
                        is BusinessAuthState.BusinessLoggedIn -> {
                            sendEvent("login")
                            StartStatus(
                                businessId = accountState.businessId,
                                uuid = uuid,
                                pushEnabled = postPermission.isGranted()
                            )
                        }

                        is BusinessAuthState.BusinessLoggedOut -> {
                            sendEvent("logout", action = { builder -> builder.put(accountState.toString(), "state") })
                            StartStatus(
                                businessId = null,
                                uuid = uuid,
                                pushEnabled = postPermission.isGranted()
                            )
                        }

                        // An unknown state sends no login or logout event.
                        BusinessAuthState.BusinessUnknown -> {
                            null
                        }
                    }
                }
            ).collect(::reportStartStatus)
        }
    }
}
