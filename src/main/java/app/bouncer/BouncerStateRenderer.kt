package app.bouncer

import com.yandex.passport.api.LoginOutcome
import com.yandex.passport.internal.report.BouncerParametersParam
import com.yandex.passport.internal.report.BouncerResultParam
import com.yandex.passport.internal.report.BouncerStateParam
import com.yandex.passport.internal.report.ChallengeStateParam
import com.yandex.passport.internal.report.Events
import com.yandex.passport.internal.report.LoginActionParam
import com.yandex.passport.internal.report.LoginPropertiesReport
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.ui.bouncer.BouncerResultHandler
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.bouncer.model.BouncerUiState
import com.yandex.passport.internal.ui.bouncer.model.describeBouncerState
import com.yandex.passport.sloth.ui.SlothUiData
import kotlinx.coroutines.flow.FlowCollector
import logging.LogLevel
import logging.Logger

internal class BouncerStateRenderer(val viewModel: BouncerResultHandler) : FlowCollector<Any> {

  override suspend fun emit(value: Any) {
    // The cast fails on anything that is not a bouncer state.
    val state = value as BouncerState
    // The state description is built only when logging is enabled.
    if (Logger.isEnabled()) {
      Logger.log(LogLevel.DEBUG, null, "render state ${describeBouncerState(state)}")
    }
    viewModel.reporter.report(
      Events.Bouncer.Render,
      BouncerStateParam(state.uiState),
      BouncerResultParam(state.result),
      LoginPropertiesReport(state.loginProperties),
      BouncerParametersParam(state.bouncerParameters),
      ChallengeStateParam(state.challengeState)
    )
    // The full state is reported on every render, before any tracking or UI change.
    val currentUiState = state.uiState
    // Loading screens are not tracked.
    if (currentUiState is BouncerUiState.Challenge || currentUiState is BouncerUiState.Sloth ||
      currentUiState is BouncerUiState.Error || currentUiState is BouncerUiState.Roundabout ||
      currentUiState is BouncerUiState.WaitConnection || currentUiState is BouncerUiState.WrongAccount ||
      currentUiState is BouncerUiState.Fallback
    ) {
      // The Loading branch cannot be reached because of the check above, but keeps the when
      // exhaustive.
      val screenName = when (currentUiState) {
        is BouncerUiState.Error -> "Error"
        is BouncerUiState.Fallback -> "Fallback"
        is BouncerUiState.Roundabout -> "Roundabout"
        is BouncerUiState.Sloth -> "Sloth"
        is BouncerUiState.Challenge -> "Challenge"
        is BouncerUiState.Loading -> "Loading"
        is BouncerUiState.WaitConnection -> "WaitConnection"
        BouncerUiState.WrongAccount -> "WrongAccount"
      }
      viewModel.timeTracker.track(screenName)
    }
    val currentResult = state.result
    // A second report carries the result details once processing is over; the Processing branch
    // below is therefore unreachable.
    if (currentResult != BouncerResult.Processing) {
      when (currentResult) {
        BouncerResult.Cancelled, BouncerResult.Dismissed, BouncerResult.Processing,
        is BouncerResult.OpenUrl, is BouncerResult.Error ->
          viewModel.reporter.report(Events.Bouncer.Render, BouncerResultParam(currentResult))
        is BouncerResult.Exception ->
          viewModel.reporter.report(
            Events.Bouncer.Render,
            BouncerResultParam(currentResult),
            ThrowableParam(currentResult.throwable)
          )
        is BouncerResult.Success ->
          viewModel.reporter.report(
            Events.Bouncer.Render,
            BouncerResultParam(currentResult),
            LoginActionParam(currentResult.loginAction)
          )
      }
    }
    // While processing, one slab is bound and shown; any other result ends the activity with the
    // matching outcome.
    when (val result = state.result) {
      BouncerResult.Processing -> {
        val slab = when (val uiState = state.uiState) {
          is BouncerUiState.WrongAccount -> viewModel.wrongAccountSlab.apply { bind(uiState) }
          is BouncerUiState.Loading ->
            if (uiState.showBackground) viewModel.loadingWithBackgroundSlab.apply { bind(uiState) }
            else viewModel.loadingSlab.apply { bind(uiState) }
          is BouncerUiState.Challenge -> {
            val challenge = uiState.webCase
            // The handler is wired before the web view is bound so the challenge has it from the
            // start.
            viewModel.wishSource.wireChallengeHandler(uiState.uid, challenge)
            viewModel.webViewSlab.apply { bind(challenge) }
          }
          is BouncerUiState.Error -> viewModel.errorSlab.apply { bind(uiState) }
          is BouncerUiState.Fallback -> viewModel.fallbackSlab.apply { bind(uiState) }
          is BouncerUiState.Sloth -> {
            viewModel.slothSlabProvider.slothUi.apply { bind(SlothUiData(uiState.interactor)) }
          }
          is BouncerUiState.Roundabout -> viewModel.roundaboutSlab.apply { bind(uiState) }
          is BouncerUiState.WaitConnection -> viewModel.waitConnectionSlab.apply { bind(uiState) }
        }
        viewModel.ui.slabs.show(slab)
      }
      // Cancellation and error both finish as Dismissed, while Dismissed itself finishes as
      // Aborted.
      BouncerResult.Cancelled, is BouncerResult.Error -> {
        viewModel.finishWithResult(viewModel.activity, LoginOutcome.Dismissed)
      }
      is BouncerResult.Exception -> {
        viewModel.finishWithResult(viewModel.activity, LoginOutcome.Failure(result.throwable))
      }
      BouncerResult.Dismissed -> {
        viewModel.finishWithResult(viewModel.activity, LoginOutcome.Aborted)
      }
      is BouncerResult.Success -> {
        // A phone number on the result takes precedence; the state's number is used only when the
        // result has none.
        viewModel.finishWithResult(
          viewModel.activity,
          LoginOutcome.Success(
            result.masterAccount.uid,
            result.masterAccount.passportAccount,
            result.loginAction,
            result.additionalActionResponse,
            result.paymentAuthArguments,
            result.phoneNumber ?: state.phoneNumber,
          )
        )
      }
      is BouncerResult.OpenUrl -> {
        viewModel.finishWithResult(
          viewModel.activity,
          LoginOutcome.OpenUrlResult(result.url, result.purpose)
        )
      }
    }
  }
}
