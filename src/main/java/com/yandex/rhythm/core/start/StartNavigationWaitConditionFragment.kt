/*
 * Holds startup navigation until some wait condition reports ready or a timeout passes. It then
 * sends a back action to the router and asks the startup handler to process its intent. When the
 * view is created, it registers a listener on each condition and, unless one fired at once, starts
 * a delayed job. The listeners and the finish path share the subscriptions list and the finished
 * flag, and both the listeners and the job are cancelled when the view is destroyed.
 */
package com.yandex.rhythm.core.start

import app.core.Disposable
import app.mvi.BaseFragment
import app.navigation2.NavigationAction
import app.navigation2.NavigationRouter
import app.startup.WaitCondition
import app.startup.StartupIntentHandler
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StartNavigationWaitConditionFragment(
    private val conditions: List<WaitCondition>,
    private val navigationController: Provider<StartupIntentHandler>,
    private val router: Provider<NavigationRouter>,
) : BaseFragment() {

    /**
     * Set by any condition listener. It is checked right after each registration to catch a
     * listener that fired synchronously.
     */
    private var finished = false

    private var navigationJob: Job? = null

    private val subscriptions = ArrayList<Disposable>()

    override fun markFragmentReady() {}

    override fun onDestroyView() {
        subscriptions.forEach { it.cancel() }
        subscriptions.clear()
        navigationJob?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        for (condition in conditions) {
            subscriptions += condition.registerListener {
                finished = true
                finishWaiting()
            }
            // If the listener fired inside registerListener, finishWaiting cancelled the earlier
            // subscriptions, but this one was added only afterwards. So it is cancelled here, and
            // the timeout job is never started.
            if (finished) {
                subscriptions.last().cancel()
                return
            }
        }
        // Give up waiting after a timeout and continue navigation anyway.
        navigationJob = lifecycleScope.launch {
            // The delay is in milliseconds, so the fallback fires after three seconds.
            delay(3000)
            finishWaiting()
        }
    }

    /**
     * Cancels every listener first, then attaches BackAction and handles the intent. The Provider
     * get calls defer getting the router and handler until this point.
     */
    private fun finishWaiting() = subscriptions.forEach { it.cancel() }.also {
        router.get().attach(NavigationAction.BackAction, null)
        navigationController.get().handleIntent()
    }
}
