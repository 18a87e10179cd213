/*
 * Connects the user menu activity's view model to its screen and to the activity result. bind
 * starts showing the sloth and then three collectors. Unsupported command requests end the
 * activity with an error. Sloth results are mapped to an AuthResult and finish the activity. Menu
 * events carrying a finished item return that item. showSloth binds the sloth view to the session
 * bridge on the main dispatcher while the view model binds the activity's params, and cancels that
 * job once the view model bind returns.
 */
package com.yandex.passport.internal.ui.sloth.menu

import android.view.View
import com.yandex.passport.api.ActivityResultFactory
import com.yandex.passport.api.AuthResult
import com.yandex.passport.api.exception.PassportHostProcessedException
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuEvent
import com.yandex.passport.internal.ui.ActivityLauncher
import com.yandex.passport.sloth.SlothCloseResult
import com.yandex.passport.sloth.SlothErrorAction
import com.yandex.passport.sloth.SlothErrorResult
import com.yandex.passport.sloth.SlothEventError
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.sloth.ui.SlothUiData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch

internal class UserMenuBindCoroutine(
    private val activity: UserMenuActivity
) {

    suspend fun CoroutineScope.bind() {
        // Runs as a child of the receiver scope, so bind goes on to start the collectors without
        // waiting for the view model bind.
        launch {
            showSloth()
        }
        val commandRequests = activity.viewModel.commandRequests
        // The collector is launched in a scope built from the calling coroutine's context, so it
        // becomes a child of that coroutine's Job rather than of the receiver scope.
        CoroutineScope(currentCoroutineContext()).launch {
            commandRequests.collect { action ->
                activity.component.uiController.runAction(
                    {
                        activity.finishWithError("$action is not supported at user menu sloth")
                    },
                    false
                )
            }
        }
        val slothResults = activity.viewModel.slothResults
        CoroutineScope(currentCoroutineContext()).launch {
            slothResults.collect { result -> result.call() }
        }
        val menuEvents = activity.viewModel.menuEvents
        CoroutineScope(currentCoroutineContext()).launch {
            menuEvents.collect { event ->
                if (event is UserMenuEvent.FinisItem) {
                    ActivityLauncher.finishWithResult(
                        activity,
                        ActivityResultFactory.create(AuthResult.Item(event.item, event.params))
                    )
                }
            }
        }
    }

    /**
     * coroutineScope keeps showSloth suspended until viewModel.bind returns and the
     * main-dispatcher job has been cancelled; cancelling has no effect if that job has already
     * completed.
     */
    private suspend fun showSloth() = coroutineScope {
        // Posted, so it runs once the view model has made the session: the menu's screen shows its page.
        // The slab's error views give way to the sloth screen once it binds.
        val slab = activity.component.uiController.ui.slab
        val sloth = launch(Dispatchers.Main) {
            slab.slabUi.root.visibility = View.GONE
            slab.slabProvider.sloth.value.bind(SlothUiData(activity.viewModel.session.bridge))
        }
        activity.viewModel.bind(activity.component.params)
        sloth.cancel()
    }

    /**
     * Close gives Cancelled, and an error action gives Failure with its code and message. Every
     * other case finishes inside the UI controller's runAction.
     */
    private fun SlothResult.call() {
        if (this == SlothCloseResult) {
            ActivityLauncher.finishWithResult(
                activity,
                ActivityResultFactory.create(AuthResult.Cancelled)
            )
        } else if (this is SlothErrorAction) {
            ActivityLauncher.finishWithResult(
                activity,
                ActivityResultFactory.create(AuthResult.Failure(code, errorMessage))
            )
        } else if (this == SlothEventError) {
            activity.component.uiController.runAction(
                {
                    activity.finishWithError(
                        "Sloth returned crash"
                    )
                },
                false
            )
        } else if (this is SlothErrorResult) {
            // The lost-connection flag is computed before runAction so it can be passed as that
            // call's second argument; the lambda reads the first error again when it runs.
            val firstError = errors.firstOrNull()
            val isLostConnection =
                firstError != null && firstError.value == "lost_connection"
            activity.component.uiController.runAction(
                {
                    val error = errors.firstOrNull()
                    // For example, a first error whose value is lost_connection gives Cancelled,
                    // while any other first error, or an empty list, gives an Error built from all
                    // the errors.
                    val authResult =
                        if (error != null && error.value == "lost_connection") AuthResult.Cancelled else AuthResult.Error(
                            PassportHostProcessedException.fromSlothErrors(
                                errors
                            )
                        )
                    ActivityLauncher.finishWithResult(
                        activity,
                        ActivityResultFactory.create(authResult)
                    )
                },
                isLostConnection
            )
        } else {
            // Any other result type ends the activity with an error naming that result.
            activity.component.uiController.runAction(
                {
                    activity.finishWithError(
                        "$this is not supported at user menu sloth"
                    )
                },
                false
            )
        }
    }
}
