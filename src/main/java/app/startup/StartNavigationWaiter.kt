/*
 * On activity start, chooses between the normal startup intent handling and a waiting screen,
 * depending on whether every wait condition is loaded.
 */
package app.startup

import app.navigation2.NavigationAction
import app.navigation2.NavigationRouter
import app.activity.ActivityStartObserver as StartCallback
import com.yandex.rhythm.MainActivity
import com.yandex.rhythm.core.start.StartNavigationWaitConditionConfig

class StartNavigationWaiter(
    private val startNavigationOverrider: StartupIntentHandler,
    private val waitConditions: ArrayList<WaitCondition>,
    private val router: NavigationRouter,
) : StartCallback {

    override fun observeOnStart(activity: MainActivity) {
        // Any unmet condition sends the user to the waiting screen instead of the start navigation
        if (waitConditions.all { it.isLoaded }) {
            startNavigationOverrider.handleIntent()
        } else {
            router.attach(NavigationAction.NavigateToData(StartNavigationWaitConditionConfig), null)
        }
    }
}
