/*
 * Connects the auth SDK sloth activity to its view model: it starts a session from the activity's
 * parameters and binds the returned data to the UI, then collects two flows of the view model.
 * Page actions from pageFlow become relogin or choose-account results. Sloth results from
 * eventFlow become success, error or cancel results, or a fatal-error dialog. Every handled event
 * except the error event ends by passing a result to ActivityLauncher.finishWithResult; the error
 * event waits for the dialog button. bind is a suspend function because the collectors take the
 * caller's coroutine context.
 */
package com.yandex.passport.internal.ui.sloth.authsdk

import androidx.appcompat.app.AlertDialog
import com.yandex.passport.R
import com.yandex.passport.api.exception.PassportHostProcessedException
import com.yandex.passport.internal.sloth.toUid
import com.yandex.passport.internal.ui.ActivityLauncher
import com.yandex.passport.internal.ui.sloth.webcard.toActivityResult
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothResult
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothCloseResult
import com.yandex.passport.sloth.SlothErrorResult
import com.yandex.passport.sloth.SlothEventError
import com.yandex.passport.sloth.SlothEventWithData
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothAction
import com.yandex.passport.sloth.ui.SlothUiData
import util.FailureLog.fail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

internal class AuthSdkBinder(
    private val activity: AuthSdkSlothActivity
) {

    /**
     * Starts three coroutines but returns only the Job of the results collector, so cancelling the
     * returned Job alone does not stop the commands collector launched beside it.
     */
    suspend fun bind(uiScope: CoroutineScope): Job {
        // Starting the session runs in uiScope and is not awaited, so both collectors below start
        // without waiting for it.
        uiScope.launch {
            collectParams()
        }

        // Built over the caller's own context, so both collectors are children of the calling
        // coroutine's Job and are cancelled along with it.
        val coroutineScopes = CoroutineScope(coroutineContext)

        coroutineScopes.launch {
            val collector = CommandsCollector(
                flow = activity.viewModel.value.pageFlow,
                activity = activity
            )
            collector.collect()
        }
        return coroutineScopes.launch {
            val collector = ResultsCollector(
                flow = activity.viewModel.value.eventFlow,
                activity = activity
            )
            collector.collect()
        }
    }

    /**
     * Asks the view model to start a session with the component's parameters, then hands the
     * returned data, wrapped in SlothUiData, to the UI's bind.
     */
    private suspend fun collectParams() {
        val params: SlothParams = activity.component.params

        val data = activity.viewModel.value.startSession(params)

        activity.component.ui.slabProvider.dependencies.value.bind(SlothUiData(data))
    }

    /**
     * A shared flow never completes, so collect here returns only when the enclosing coroutine is
     * cancelled.
     */
    private class CommandsCollector(
        private val flow: MutableSharedFlow<SlothAuthAction>,
        private val activity: AuthSdkSlothActivity,
    ) {

        suspend fun collect() {
            flow.collect(CommandsEmitter(activity))
        }

        private class CommandsEmitter(
            private val activity: AuthSdkSlothActivity
        ) : FlowCollector<SlothAuthAction> {

            /**
             * Relogin reports the selected uid as a relogin request and Empty reports it as the
             * chosen account; each finishes the activity with that result.
             */
            override suspend fun emit(value: SlothAuthAction) {
                when (value) {
                    is SlothAuthAction.Relogin -> {
                        // The cast throws ClassCastException for any variant other than AuthSdk,
                        // and the !! throws when no uid was selected; the Empty branch below has
                        // the same requirements.
                        val action = activity.component.params.variant as SlothAction.AuthSdk
                        val uid = action.selectedUid!!.toUid()
                        ActivityLauncher.finishWithResult(activity, AuthSdkResult.Relogin(uid).toResultIntent())
                    }

                    SlothAuthAction.Empty -> {
                        val action = activity.component.params.variant as SlothAction.AuthSdk
                        val uid = action.selectedUid!!.toUid()
                        ActivityLauncher.finishWithResult(activity, AuthSdkResult.ChooseAccount(uid).toResultIntent())
                    }

                    is SlothAuthAction.DeleteAccountAuth,
                    is SlothAuthAction.SamlSsoAuth,
                    is SlothAuthAction.SocialAuth,
                    is SlothAuthAction.StorePhoneNumber -> fail("$value is not supported at auth sdk sloth")
                }
            }
        }
    }

    /**
     * Collects the view model's results; the Job that bind returns belongs to this collector's
     * coroutine.
     */
    private class ResultsCollector(
        private val flow: MutableSharedFlow<SlothResult>,
        private val activity: AuthSdkSlothActivity
    ) {

        suspend fun collect() {
            flow.collect(ResultsEmitter(activity))
        }

        private class ResultsEmitter(
            private val activity: AuthSdkSlothActivity
        ) : FlowCollector<SlothResult> {

            override suspend fun emit(value: SlothResult) {
                when (value) {
                    // Does not finish the activity directly: the dialog cannot be dismissed with
                    // back or an outside touch, so the activity finishes only when the user
                    // presses its one button, handled by FatalErrorDismissListener.
                    SlothEventError -> {
                        val dialog = AlertDialog.Builder(activity).apply {
                            setMessage(R.string.passport_fatal_error_dialog_text)
                            setTitle(R.string.passport_error_unknown)
                            setCancelable(false)
                            setPositiveButton(
                                R.string.passport_fatal_error_dialog_button,
                                FatalErrorDismissListener(activity)
                            )
                        }.create()

                        dialog.show()
                    }

                    is SlothEventWithData -> {
                        // Copies the event's access token, token type and expiry unchanged into a
                        // success result.
                        ActivityLauncher.finishWithResult(
                            activity,
                            AuthSdkResult
                                .SuccessResult(
                                    accessToken = value.accessToken,
                                    tokenType = value.tokenType,
                                    expiresIn = value.expiresIn,
                                ).toResultIntent()
                        )
                    }

                    is SlothErrorResult -> {
                        // Server errors become one exception, which is returned through the web
                        // card result type rather than through AuthSdkResult.
                        val exception = PassportHostProcessedException.fromSlothErrors(value.errors)
                        val result = WebCardSlothResult.FailedWithException(exception).toActivityResult()

                        ActivityLauncher.finishWithResult(activity, result)
                    }

                    // Closing the page is reported as a cancellation, not as an error.
                    SlothCloseResult -> {
                        ActivityLauncher.finishWithResult(activity, AuthSdkResult.Cancelled.toResultIntent())
                    }

                    else -> fail("$value is not supported at auth sdk sloth")
                }
            }

        }
    }

}
