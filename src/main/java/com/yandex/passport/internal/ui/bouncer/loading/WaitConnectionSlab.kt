package com.yandex.passport.internal.ui.bouncer.loading

import Mi.e
import androidx.core.view.isVisible
import com.yandex.passport.internal.ui.OrientationLock
import com.yandex.passport.internal.ui.ActivityOrientationController
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerUiState
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus
import com.yandex.passport.sloth.ui.SlothSlabAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import slab.BaseBinder
import slab.BindingContext
import views.setClickAction

class WaitConnectionSlab(
    override val ui: ConnectionLostView,
    private val wishSource: BouncerWishSource,
    private val networkObserver: SlothNetworkStatus,
    private val activityOrientationController: ActivityOrientationController,
) : BaseBinder() {

    private var orientationLock: OrientationLock? = null

    override fun onAttach() {
        super.onAttach()
        // The orientation is held for as long as the slab is attached and released in onDetach.
        orientationLock = activityOrientationController.lock(ActivityOrientationController.OrientationMode.ERROR_SLAB)
    }

    override fun onDetach() {
        super.onDetach()
        // Closing and then clearing the lock keeps a repeated detach from closing it twice.
        orientationLock?.close()
        orientationLock = null
    }

    override fun performBind(state: BouncerUiState, binding: BindingContext) {
        // The cast throws if this binder is handed any state other than WaitConnection.
        state as BouncerUiState.WaitConnection

        val connectionFlow = state.interactor.connectionStatus.e()
        // Both collectors run in the binding's context, so they live only as long as that context
        // does.
        CoroutineScope(binding.context).launch {
            // The emitted value is ignored, so every emission replays the fade-in for any visible
            // error text and back button.
            connectionFlow.collect { isConnected ->
                ui.errorText.run {
                    if (isVisible) {
                        alpha = 0f
                        fadeIn()
                    }
                }

                ui.backButton.run {
                    if (!state.hideCloseButton) {
                        // The close action is attached only when the close button is not hidden,
                        // and it is set again on every emission.
                        setClickAction({ wishSource.postWish(BouncerAction.CloseClick) }, this)
                        if (isVisible) {
                            alpha = 0f
                            fadeIn()
                        }
                    }
                }
            }
        }

        val statusFlow = networkObserver.statusSource.e()
        CoroutineScope(binding.context).launch {
            statusFlow.collect {
                Logger.d { "SlothNetworkStatus $it" }
                when (it) {
                    // An idle network status posts a Retry, so each idle emission starts a new
                    // attempt.
                    SlothSlabAction.IdleSlabAction -> {
                        wishSource.postWish(BouncerAction.Retry)
                    }
                    SlothSlabAction.ResetSlabAction -> Unit
                }
            }
        }
    }
}
