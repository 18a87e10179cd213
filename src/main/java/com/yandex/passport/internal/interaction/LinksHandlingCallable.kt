/*
 * Runs one of two jobs chosen by kind, with its inputs typed as Any. Kind 0 validates a login:
 * owner is a LoginInteraction, subject a BaseTrack and argument the login string, and the backend
 * check runs to completion on the calling thread. Any other kind builds a LinksHandlingViewModel
 * from the process component in owner, the activity's reporter and the Uri in argument.
 */
package com.yandex.passport.internal.interaction

import android.net.Uri
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.di.component.autoLoginUseCase
import com.yandex.passport.internal.links.LinksHandlingActivity
import com.yandex.passport.internal.links.LinksHandlingViewModel
import com.yandex.passport.internal.network.backend.requests.LoginValidationRequest
import com.yandex.passport.internal.ui.domik.BaseTrack
import kotlinx.coroutines.runBlocking
import java.util.concurrent.Callable
import kotlin.coroutines.EmptyCoroutineContext

internal class LinksHandlingCallable(
    val owner: Any?,
    val subject: Any?,
    val argument: Comparable<*>,
    val kind: Int
) : Callable<Any> {

    override fun call(): Any {
        return when (kind) {
            0 -> {
                // Each cast throws ClassCastException when the arguments do not match the kind,
                // for example a Uri passed with kind 0.
                val interaction = owner as LoginInteraction
                val track = subject as BaseTrack
                val login = argument as String

                val useCase = interaction.loginValidationRequest
                // checkNotNull throws IllegalStateException when the track has no track id yet.
                val params = LoginValidationRequest.Params(
                    environment = track.environment,
                    trackId = checkNotNull(track.trackId),
                    login = login,
                )
                // runBlocking holds the calling thread until the request returns, and a result
                // that is not a String fails the cast.
                return runBlocking(EmptyCoroutineContext) {
                    useCase.invoke(params)
                } as String
            }

            else -> {
                val component = owner as PassportProcessGlobalComponent
                val activity = subject as LinksHandlingActivity
                val currentAccountManager = component.currentAccountManager
                val accountsRetriever = component.accountsRetriever
                val reporter = activity.reporter
                val autoLoginUseCase = component.autoLoginUseCase
                val preferenceStorage = component.preferenceStorage
                val flagRepository = component.flagRepository
                val uri = argument as Uri
                LinksHandlingViewModel(
                    currentAccountManager,
                    accountsRetriever,
                    reporter,
                    uri,
                    autoLoginUseCase,
                    preferenceStorage,
                    flagRepository
                )
            }
        }
    }
}
