/*
 * Connects the web card activity to its sloth view model and maps what the model emits onto the
 * activity. invoke first gives the UI controller a cancel button. It then starts the view model
 * with the component params in the lifecycle scope and binds the returned bridge to the UI.
 * Finally it launches three collectors in the caller's context. Auth commands and results finish
 * the activity with an activity result, and web card events either open the change-password page
 * or resize the popup. Only the web card event job is returned, so cancelling it leaves the other
 * two collectors running until the caller's own job ends.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import android.os.Bundle
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.exception.PassportHostProcessedException
import com.yandex.passport.internal.sloth.performers.webcard.WebCardEvent
import com.yandex.passport.internal.sloth.toUid
import com.yandex.passport.internal.ui.ActivityLauncher.finishWithResult
import com.yandex.passport.internal.ui.webview.WebViewActivity
import com.yandex.passport.internal.usecase.ChangePasswordUseCase
import com.yandex.passport.internal.ui.webview.webcases.WebCaseType
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothCloseResult
import com.yandex.passport.sloth.SlothErrorAction
import com.yandex.passport.sloth.SlothErrorResult
import com.yandex.passport.sloth.SlothEventError
import com.yandex.passport.sloth.SlothExternalRedirectResult
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.sloth.SlothSuccessResult
import com.yandex.passport.sloth.ui.SlothUiController
import com.yandex.passport.sloth.ui.SlothUiData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext
import logging.Logger
import dimens.DimenUtils
import util.FailureLog

internal class WebCardBindCoroutine(
    private val activity: WebCardSlothActivity,
) : suspend (CoroutineScope) -> Job {

    override suspend fun invoke(lifecycleScope: CoroutineScope): Job {
        val slothUi = activity.component.ui.slothUi.value
        slothUi.controller.apply {
            // The button starts out as a cancel button whose pending callback is slothUi.cancel,
            // so pressing it cancels the sloth UI.
            pendingCallback = slothUi::cancel
            switchButton(SlothUiController.ButtonState.CancelButton)
        }

        // start runs in the lifecycle scope rather than the caller's context, and bind reads the
        // same lazy slothUi again once start has returned the bridge.
        lifecycleScope.launch {
            val slothBridge = activity.viewModel.value.start(activity.component.params)
            activity.component.ui.slothUi.value.bind(SlothUiData(slothBridge))
        }

        // The flows are collected in the calling coroutine's context
        val commandRequests = activity.viewModel.value.commandRequests
        // Wrapping the caller's coroutineContext makes each launched job a child of the caller's
        // job, while invoke itself returns right away instead of suspending on collect.
        CoroutineScope(coroutineContext).launch {
            commandRequests.collect(SlothStateCollector(activity))
        }
        val results = activity.viewModel.value.results
        CoroutineScope(coroutineContext).launch {
            results.collect(SlothEventCollector(activity))
        }

        val webCardEvents = activity.viewModel.value.webCardEvents
        return CoroutineScope(coroutineContext).launch {
            webCardEvents.collect { webCardEvent ->
                when (webCardEvent) {
                    is WebCardEvent.BeginChangePassword -> {
                        // On success the page is opened in WebViewActivity as a light
                        // CHANGE_PASSWORD case, and this activity finishes; on failure a fatal
                        // error dialog is shown and the activity stays open.
                        webCardEvent.result.fold(
                            onSuccess = { page ->
                                val it = page as ChangePasswordUseCase.ChangePasswordPage
                                val intent = WebViewActivity.createIntent(
                                    environment = it.environment,
                                    context = activity,
                                    theme = PassportTheme.LIGHT,
                                    webCase = WebCaseType.CHANGE_PASSWORD,
                                    data = Bundle().apply {
                                        // The page URL and its return URL go into the web case
                                        // bundle under these keys.
                                        putString("url", it.url)
                                        putParcelable("return_url", it.returnUrl)
                                    }
                                )
                                activity.startActivity(intent)
                                activity.finish()
                            },
                            onFailure = {
                                activity.showFatalErrorDialog()
                            },
                        )
                    }
                    is WebCardEvent.SetPopupSize -> {
                        // Fullscreen mode ignores any sizes in the event and zeroes the corner
                        // radius, margins and height, with the sheet centred.
                        if (webCardEvent.mode == "fullscreen") {
                            activity.component.ui.setPopupSize(
                                cornerRadius = 0f,
                                verticalMargins = 0,
                                horizontalMargins = 0,
                                sheetHeight = 0,
                                position = WebCardUi.LayoutGravity.Mid
                            )
                        } else {
                            // Any mode other than center, top or bottom yields a null position,
                            // which is passed on unchanged.
                            val position = when (webCardEvent.mode) {
                                "center" -> WebCardUi.LayoutGravity.Mid
                                "top" -> WebCardUi.LayoutGravity.Top
                                "bottom" -> WebCardUi.LayoutGravity.Bottom
                                else -> null
                            }
                            Logger.d("position $position")
                            // Sizes arrive in dp and are scaled by screen density, and toInt
                            // truncates: a margin of 10 at density 2.75 gives 27.5, which becomes
                            // 27 px; an absent value stays null.
                            val density = DimenUtils.getDisplayMetrics().density
                            val cornerRadius = webCardEvent.cornerRadius?.times(density)
                            val verticalMargins = webCardEvent.verticalMargins?.times(density)?.toInt()
                            val horizontalMargins = webCardEvent.horizontalMargins?.times(density)?.toInt()
                            val sheetHeight = webCardEvent.height?.times(density)?.toInt()

                            activity.component.ui.setPopupSize(
                                cornerRadius = cornerRadius,
                                verticalMargins = verticalMargins,
                                horizontalMargins = horizontalMargins,
                                sheetHeight = sheetHeight,
                                position = position
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Relogin finishes with the account uid and Empty finishes with Abort. The four listed auth
     * actions are ignored here, and any other action is reported through FailureLog.fail.
     */
    private class SlothStateCollector(private val activity: WebCardSlothActivity) : FlowCollector<SlothAuthAction> {

        override suspend fun emit(value: SlothAuthAction) = when (value) {
            is SlothAuthAction.Relogin ->
                finishWithResult(activity, WebCardSlothResult.Relogin(value.uid.toUid()).toActivityResult())
            SlothAuthAction.Empty ->
                finishWithResult(activity, WebCardSlothResult.Abort.toActivityResult())
            is SlothAuthAction.SamlSsoAuth,
            is SlothAuthAction.SocialAuth,
            is SlothAuthAction.DeleteAccountAuth,
            is SlothAuthAction.StorePhoneNumber,
            -> Unit
            else -> FailureLog.fail("$value is not supported at web card sloth")
        }

    }

    /**
     * Maps each terminal sloth result to the activity result. Error lists and error actions are
     * wrapped as exceptions, and an external redirect finishes with the URL to open.
     */
    private class SlothEventCollector(private val activity: WebCardSlothActivity) : FlowCollector<SlothResult> {

        override suspend fun emit(value: SlothResult) = when (value) {
            is SlothSuccessResult ->
                finishWithResult(activity, WebCardSlothResult.Canceled.toActivityResult())
            // A close and a success both finish as Canceled.
            SlothCloseResult ->
                finishWithResult(activity, WebCardSlothResult.Canceled.toActivityResult())
            is SlothErrorResult ->
                finishWithResult(
                    activity, WebCardSlothResult.FailedWithException(PassportHostProcessedException.fromSlothErrors(value.errors)).toActivityResult()
                )
            is SlothErrorAction ->
                finishWithResult(
                    activity, WebCardSlothResult.FailedWithException(IllegalStateException("${value.code}: ${value.errorMessage}")).toActivityResult()
                )
            SlothEventError -> {
                // Unlike the other results, an event error keeps the activity open and shows the
                // fatal error dialog.
                activity.showFatalErrorDialog()
            }
            is SlothExternalRedirectResult ->
                finishWithResult(activity, WebCardSlothResult.OpenUrl(url = value.url.urlString).toActivityResult())
            else -> FailureLog.fail("$value is not supported at web card sloth")
        }
    }
}
