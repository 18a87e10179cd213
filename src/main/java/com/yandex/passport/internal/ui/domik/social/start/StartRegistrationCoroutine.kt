/*
 * Runs the social registration completion request on the IO dispatcher and acts on its successful
 * outcome. A Success result goes to the phone screen, or to the next step when the returned
 * track's stage is complete_neophonish. A RegNotRequired result reports a diagnostic event and a
 * successful screen result, then finishes registration with the track's master account. A failed
 * result and any other result type fall through with no action here.
 */
package com.yandex.passport.internal.ui.domik.social.start

import androidx.collection.ArrayMap
import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.LoginAction
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.ScreenResult
import com.yandex.passport.internal.ui.domik.DomikResultImpl
import com.yandex.passport.internal.ui.domik.FinishRegistrationActivities
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationTrack
import com.yandex.passport.internal.usecase.SocialRegistrationCompleteUseCase
import java.util.EnumSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun SocialRegStartViewModel.startRegistrationCoroutine(currentTrack: SocialRegistrationTrack) {
    // The router and reporter calls below also run on this IO thread, because nothing switches
    // back to the main dispatcher before them.
    viewModelScope.launch(Dispatchers.IO) {
        val userCompletionResult =
            socialRegStartInteraction.execute(SocialRegistrationCompleteUseCase.Params(currentTrack))

        userCompletionResult.onSuccess { userCompletionValue ->
            when (userCompletionValue) {
                is SocialRegistrationCompleteUseCase.Result.Success -> {
                    val track = userCompletionValue.socialRegistrationTrack

                    // stage!! throws if the returned track has no stage. The match is exact, so
                    // any other value goes to the phone screen.
                    if (track.stage!! == "complete_neophonish") {
                        socialRegRouter.showNextStep(track, true)
                    } else {
                        socialRegRouter.showPhone(track)
                    }
                }
                is SocialRegistrationCompleteUseCase.Result.RegNotRequired -> {
                    val track = userCompletionValue.socialRegistrationTrack
                    // The diagnostic event is sent with an empty parameter map.
                    val data = ArrayMap<String, String>()
                    eventReporter.analyticsTrackerWrapper.trackEvent(
                        AnalyticsEvents.DiagnosticEvent.socialRegPortalAccount,
                        data
                    )
                    statefulReporter.reportScreenSuccess(
                        ScreenResult.regSuccess
                    )
                    // The result carries the track's master account, LoginAction.EMPTY and an
                    // empty set of finish activities, and its other fields are null.
                    domikRouter.finishRegistration(
                        track,
                        DomikResultImpl(
                            track.masterAccount,
                            null,
                            LoginAction.EMPTY,
                            null,
                            null,
                            EnumSet.noneOf(FinishRegistrationActivities::class.java)
                        ),
                        true
                    )
                }
                else -> {}
            }
        }
    }
}
