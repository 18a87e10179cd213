/*
 * Turns each login request into a login navigation action, for as long as the activity's lifecycle
 * scope lives.
 */
package app.core

import androidx.lifecycle.lifecycleScope
import app.activity.ActivityCallback
import app.navigation2.NavigationAction
import app.navigation2.NavigationRouter
import com.yandex.rhythm.MainActivity
import javax.inject.Provider
import kotlinx.coroutines.launch

internal class LoginRequestsConsumer(
    private val loginRequestsProvider: LoginRequestsProvider,
    private val router: Provider<NavigationRouter>,
) : ActivityCallback {

    override fun onActivityCreated(activity: MainActivity) {
        activity.lifecycleScope.launch {
            loginRequestsProvider.requests.collect {
                // The router is fetched from its provider on every request, not once at creation.
                router.get().attach(NavigationAction.LoginAction, null)
            }
        }
    }
}
