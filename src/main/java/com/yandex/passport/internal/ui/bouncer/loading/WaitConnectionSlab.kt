/*
 * Binds the bouncer's wait-for-connection state to its connection-lost view and drives retries.
 * While attached, it holds an orientation lock in the error-slab mode and releases it on detach.
 * Each bind starts two coroutines in the binding's context. One runs fadeIn on the visible error
 * text and back button whenever the interactor flow emits. The other watches network status and
 * posts a Retry wish to the wish source when an IdleSlabAction arrives.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import androidx.core.view.isVisible
import com.yandex.passport.internal.ui.OrientationLock
import com.yandex.passport.internal.ui.ActivityOrientationController
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerWish
import com.yandex.passport.internal.ui.bouncer.model.BouncerUiState
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus
import com.yandex.passport.sloth.ui.SlothSlabAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import binders.BaseBinder
import binders.BindingContext
import views.ViewStyler

internal class WaitConnectionSlab(
    override val ui: ConnectionLostView,
    @JvmField val wishSource: BouncerWishSource,
    private val networkObserver: SlothNetworkStatus,
    private val activityOrientationController: ActivityOrientationController,
) : BaseBinder() {

    /**
     * Non-null only between onAttach and onDetach; closing it releases the orientation lock.
     */
    private var orientationLock: OrientationLock? = null

    override fun onAttach() {
        super.onAttach()
        orientationLock = activityOrientationController.lock(ActivityOrientationController.OrientationMode.ERROR_SLAB)
    }

    override fun onDetach() {
        super.onDetach()
        orientationLock?.close()
        orientationLock = null
    }

    @Suppress("UNCHECKED_CAST")
    override fun bind(state: Any, binding: BindingContext): Any {
        // Any other state type throws ClassCastException.
        state as BouncerUiState.WaitConnection

        val connectionFlow = state.interactor.flow
        CoroutineScope(binding.context).launch {
            connectionFlow.collect { isConnected ->
                ui.errorText.run {
                    if (isVisible) {
                        // Setting alpha to zero first makes each emission start the fade from
                        // fully transparent; hidden views are left untouched.
                        alpha = 0f
                        fadeIn()
                    }
                }

                ui.backButton.run {
                    // The click handler is registered again on every emission; when the close
                    // button is hidden, no handler is set and no fade runs.
                    if (!state.hideCLoseButton) {
                        ViewStyler.onClick(WaitConnectionBindLambda(this@WaitConnectionSlab, null) as suspend () -> Unit, this)
                        if (isVisible) {
                            alpha = 0f
                            fadeIn()
                        }
                    }
                }
            }
        }

        val statusFlow = networkObserver.flow
        CoroutineScope(binding.context).launch {
            statusFlow.collect {
                Logger.d { "SlothNetworkStatus $it" }
                when (it) {
                    is SlothSlabAction.IdleSlabAction -> {
                        wishSource.postWish(BouncerWish.Retry)
                    }
                    is SlothSlabAction.ResetSlabAction -> Unit
                }
            }
        }
        return Unit
    }
}
