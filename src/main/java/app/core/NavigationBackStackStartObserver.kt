/*
 * On activity start, this observer launches one coroutine on the activity's lifecycle scope. The
 * coroutine collects the navigation back stack and publishes its destination ids through
 * navigationBackStackObserver.
 */
package app.core

import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController

import app.activity.ActivityStartObserver

import com.yandex.rhythm.MainActivity

import javax.inject.Provider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NavigationBackStackStartObserver(
    val navController: Provider<NavController>,
    val navigationBackStackObserver: PageFlagUpdateStatement,
) : ActivityStartObserver {
    private var started = false
    override fun observeOnStart(activity: MainActivity) {
        // The back stack is observed only once per instance
        if (started) return
        started = true
        // Runs on Dispatchers.IO and is cancelled together with the activity's lifecycle scope.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            BackStackObserveOnStartJob(this@NavigationBackStackStartObserver).invoke()
        }
    }
}
