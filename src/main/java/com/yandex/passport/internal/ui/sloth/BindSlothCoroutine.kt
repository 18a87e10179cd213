/*
 * Drives a standalone sloth activity from its view model: bind starts three coroutines in the
 * receiver scope. The first starts a session with the activity's parameters and binds the slab UI
 * to the returned runner. The second reacts to auth action events, and the third turns result
 * states into activity results, an error dialog or a plain finish. All three read the activity's
 * shared view model and component, and actions or states this screen does not handle are reported
 * through FailureLog.fail.
 */
package com.yandex.passport.internal.ui.sloth

import androidx.appcompat.app.AlertDialog
import com.yandex.passport.R as PassportResources
import com.yandex.passport.api.LoginOutcome
import com.yandex.passport.api.LoginResultConverter
import com.yandex.passport.api.exception.PassportHostProcessedException
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.sloth.toPassportAuthMode
import com.yandex.passport.internal.sloth.toUid
import com.yandex.passport.internal.ui.ActivityLauncher
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothCloseResult
import com.yandex.passport.sloth.SlothErrorResult
import com.yandex.passport.sloth.SlothEventError
import com.yandex.passport.sloth.SlothSuccessResult
import com.yandex.passport.sloth.ui.SlothUiData
import util.FailureLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BindSlothCoroutine(private val activity: StandaloneSlothActivity) {
    /**
     * Every coroutine started here belongs to the receiver scope, so cancelling that scope stops
     * the session binding and both collectors.
     */
    fun CoroutineScope.bind() {
        launch {
            val args = activity.component.params
            // The slab is bound only after runSession returns a runner for these parameters.
            val runner = activity.viewModel.value.runSession(args)
            // Reading lazySlab.value builds the slab on first use through SlabProvider; later
            // reads reuse the same instance.
            activity.component.ui.slabProvider.lazySlab.value.bind(
                SlothUiData(
                    runner,
                )
            )
        }

        val events = activity.viewModel.value.events

        // Collecting a flow occupies its coroutine, so each collector gets its own launch with the
        // same context and runs alongside the others instead of after them.
        CoroutineScope(coroutineContext).launch {
            events.collect { command: SlothAuthAction ->
                when (command) {
                    // Empty closes the screen with a fixed result code and no login outcome.
                    SlothAuthAction.Empty -> {
                        activity.setResult((666))
                        activity.finish()
                    }
                    is SlothAuthAction.SocialAuth,
                    is SlothAuthAction.Relogin,
                    is SlothAuthAction.DeleteAccountAuth,
                    is SlothAuthAction.SamlSsoAuth -> {
                        // SocialAuth, Relogin, DeleteAccountAuth and SamlSsoAuth are only reported
                        // here, never handled.
                        FailureLog.fail("$command is not supported at standalone sloth")
                    }
                    else -> {
                        // Other commands are ignored here
                    }
                }
            }
        }
        val states = activity.viewModel.value.states
        CoroutineScope(coroutineContext).launch {
            states.collect { state ->
                when (state) {
                    // Close finishes the activity without setting any result here.
                    SlothCloseResult -> {
                        activity.finish()
                    }
                    is SlothSuccessResult -> {
                        val uid = state.uid.toUid()
                        // The success outcome carries the converted uid, the account and the auth
                        // mode derived from the login action, and leaves its last three fields
                        // null.
                        val result = LoginResultConverter.toActivityResult(
                            LoginOutcome.Success(
                                uid,
                                (state.masterAccount as MasterAccount).getPassportAccount(),
                                state.loginAction.toPassportAuthMode(),
                                null,
                                null,
                                null
                            )
                        )
                        ActivityLauncher.finishWithResult(activity, result)
                    }
                    is SlothErrorResult -> {
                        // All sloth errors are folded into one PassportHostProcessedException, so
                        // the caller receives a single failure outcome.
                        val errors = state.errors
                        val result = LoginResultConverter.toActivityResult(
                            LoginOutcome.Failure(
                                PassportHostProcessedException.fromSlothErrors(
                                    errors
                                )
                            )
                        )
                        ActivityLauncher.finishWithResult(activity, result)
                    }
                    SlothEventError  -> {
                        // The dialog cannot be cancelled, so the activity stays open until the
                        // user presses its button, and that button is the only path that finishes
                        // it for this state.
                        val builder = AlertDialog.Builder(activity)
                        builder.setMessage(PassportResources.string.passport_fatal_error_dialog_text)
                        builder.setTitle(PassportResources.string.passport_error_unknown)
                        builder.setCancelable(false)
                        builder.setPositiveButton(PassportResources.string.passport_fatal_error_dialog_button) { dialog, _ ->
                            dialog as AlertDialog
                            activity.finish()
                        }
                        builder.create().show()
                    }
                    else -> {
                        // Any other state is reported, and nothing is finished or returned for it.
                        FailureLog.fail("$state is not supported at standalone sloth")
                    }
                }
            }
        }
    }
}
