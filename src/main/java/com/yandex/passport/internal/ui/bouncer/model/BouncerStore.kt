/*
 * Keeps the current bouncer state in a state flow and a bounded buffer of wishes alongside the
 * reducer, actors and middlewares. dispatch only collects the state flow and hands each state to a
 * renderer built around the result handler.
 */
package com.yandex.passport.internal.ui.bouncer.model

import app.bouncer.BouncerStateRenderer
import com.yandex.passport.internal.ui.bouncer.BouncerResultHandler
import com.yandex.passport.internal.ui.bouncer.model.middleware.BouncerActors
import com.yandex.passport.internal.ui.bouncer.model.middleware.BouncerMiddlewares
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

internal class BouncerStore(
    initialState: BouncerState,
    private val reducer: FullscreenStateFactory,
    private val actors: BouncerActors,
    private val middlewares: BouncerMiddlewares,
    private val wishMapper: ReporterHolder,
    val events: MutableSharedFlow<BouncerEvent>,
    private val eventsMapper: BouncerEventMapper,
) {
    private val state = MutableStateFlow(initialState)
    /**
     * The extra capacity of five lets up to five wishes be emitted without suspending while
     * collectors lag.
     */
    private val wishes: MutableSharedFlow<BouncerWish> =
        MutableSharedFlow(extraBufferCapacity = 5)

    /**
     * Collecting a StateFlow never completes normally, so this suspends until the calling
     * coroutine is cancelled; the renderer receives the current state first, then each later state
     * not equal to the previous one.
     */
    suspend fun dispatch(resultHandler: BouncerResultHandler) {
        state.collect(BouncerStateRenderer(resultHandler))
    }
}
