/*
 * Runs a login model loop inside the view model's lifetime: on creation it starts collectors that
 * reduce every wish into state and feed the output of fixed lists of actors, middlewares and the
 * event mapper back into the same wish stream.
 */
package com.yandex.passport.internal.ui.bouncer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.report.EventTimeline
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.CoroutineContext

internal class BouncerActivityTwm :
    ViewModel(),
    CoroutineScope
{
    val timeTracker = EventTimeline()
    // timeTracker must stay declared above this line, since property initializers run in order and
    // its value is passed into the component here.
    val loginComponent = PassportDi.getPassportProcessGlobalComponent().createLoginModelComponent(
        BouncerActivityTwmArgs(this, timeTracker)
    )

    // Delegating to viewModelScope means every launchIn below is cancelled when the view model is
    // cleared.
    override val coroutineContext: CoroutineContext get() = viewModelScope.coroutineContext

    init {
        with(loginComponent.model) {
            wishes.onEach { reduce(it) }.launchIn(this@BouncerActivityTwm)

            // Each actor gets both the wish flow and the state and returns its own flow, while the
            // middlewares below are given only the wishes.
            val actors = listOf(
                actorSet.initActor,
                actorSet.authorizeUsingChallengeActor,
                actorSet.restoreChallengeActor,
                actorSet.mmApiCallActor,
                actorSet.processEventActor,
                actorSet.routeActor,
                actorSet.closeActor,
                actorSet.restartActor
            ).map { it.run(wishes, state) }
            // Everything the actors produce is fed back into the wish stream
            actors.merge().onEach(wishes::emit).launchIn(this@BouncerActivityTwm)

            val middlewares = listOf(
                middlewareSet.applicationResultGenerateMiddleware,
                middlewareSet.authByTrackIdMiddleware,
                middlewareSet.authByAutoLoginUriMiddleware,
                middlewareSet.authByPhoneMiddleware,
                middlewareSet.regAmbassadorMiddleware,
                middlewareSet.resendSmsMiddleware,
                middlewareSet.processFinishAuthMiddleware,
                middlewareSet.changePasswordMiddleware,
                middlewareSet.restoreAccountMiddleware,
                middlewareSet.mutedMiddleware,
                middlewareSet.removeAccountMiddleware,
                middlewareSet.challengeFinishMiddleware
            ).map { it.run(wishes) }
            middlewares.merge().onEach(wishes::emit).launchIn(this@BouncerActivityTwm)

            // Model events are mapped to wishes and looped back the same way as actor and
            // middleware output.
            eventsMapper.run(events).onEach(wishes::emit).launchIn(this@BouncerActivityTwm)
        }
    }

    class BouncerActivityTwmArgs(twm: BouncerActivityTwm, val timeTracker: EventTimeline)
}
