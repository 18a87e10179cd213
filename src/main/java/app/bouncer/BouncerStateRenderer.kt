/*
 * Renders each emitted bouncer state: emit casts the value to BouncerState, logs and reports it,
 * records a screen event on the time tracker, and then either shows a screen or finishes the
 * activity. While the result is Processing, the ui state picks one of the handler's slabs, binds
 * it and hands its root view to viewModel.ui.ui.show. Any other result is mapped to a
 * LoginOutcome, which is passed to finishWithResult with viewModel.activity. Every collaborator,
 * from reporter and timeTracker to the slabs and wishSource, is reached through viewModel, so this
 * class holds no state of its own.
 */
package app.bouncer

import com.yandex.passport.api.LoginOutcome
import com.yandex.passport.internal.report.BouncerParameters as BouncerParametersParam
import com.yandex.passport.internal.report.BouncerResultParam
import com.yandex.passport.internal.report.BouncerStateParam
import com.yandex.passport.internal.report.ChallengeStateParam
import com.yandex.passport.internal.report.SafeBouncerEvent.SafeBouncerRenderer.SafeBouncerRendererRender
import com.yandex.passport.internal.report.LoginActionParam
import com.yandex.passport.internal.report.LoginPropertiesReport
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.ui.bouncer.BouncerResultHandler
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.bouncer.model.BouncerUiState
import com.yandex.passport.internal.ui.bouncer.model.describeBouncerState
import com.yandex.passport.sloth.ui.SlothUiData
import binding.BindingContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.Logger

internal class BouncerStateRenderer(val viewModel: BouncerResultHandler) : FlowCollector<Any> {

  override suspend fun emit(value: Any) {
    // Any value that is not a BouncerState fails here with ClassCastException, since the collected
    // flow is typed Any.
    val state = value as BouncerState
    // Checking isEnabled first avoids building the state description when debug logging is off.
    if (Logger.isEnabled()) {
      Logger.log(LogLevel.DEBUG, null, "render state ${describeBouncerState(state)}")
    }
    // Every state is reported in full before the screen tracking and result handling below.
    viewModel.reporter.reportVararg(
      SafeBouncerRendererRender.event,
      BouncerStateParam(state.uiState),
      BouncerResultParam(state.result),
      LoginPropertiesReport(state.loginProperties),
      BouncerParametersParam(state.bouncerParameters),
      ChallengeStateParam(state.challengeState)
    )
    val currentUiState = state.uiState
    // Loading screens are not tracked.
    if (currentUiState is BouncerUiState.Challenge || currentUiState is BouncerUiState.Sloth ||
      currentUiState is BouncerUiState.Error || currentUiState is BouncerUiState.Roundabout ||
      currentUiState is BouncerUiState.WaitConnection || currentUiState is BouncerUiState.WrongAccount ||
      currentUiState is BouncerUiState.Fallback
    ) {
      // The condition above excludes Loading and Initial, so their branches are not reached from
      // here. For example, a Challenge state records the event "Challenge".
      val screenName = when (currentUiState) {
        is BouncerUiState.Error -> "Error"
        is BouncerUiState.Fallback -> "Fallback"
        is BouncerUiState.Roundabout -> "Roundabout"
        is BouncerUiState.Sloth -> "Sloth"
        is BouncerUiState.Challenge -> "Challenge"
        is BouncerUiState.Loading -> "Loading"
        is BouncerUiState.WaitConnection -> "WaitConnection"
        BouncerUiState.WrongAccount -> "WrongAccount"
        BouncerUiState.Initial -> "Initial"
      }
      viewModel.timeTracker.addEvent(screenName)
    }
    val currentResult = state.result
    // A finished result gets a second report with the result alone, plus the throwable for
    // Exception or the login action for Success.
    if (currentResult != BouncerResult.Processing) {
      when (currentResult) {
        BouncerResult.Cancelled, BouncerResult.Dismissed, BouncerResult.Processing,
        is BouncerResult.OpenUrl, is BouncerResult.Error ->
          viewModel.reporter.reportVararg(SafeBouncerRendererRender.event, BouncerResultParam(currentResult))
        is BouncerResult.Exception ->
          viewModel.reporter.reportVararg(
            SafeBouncerRendererRender.event,
            BouncerResultParam(currentResult),
            ThrowableParam(currentResult.throwable)
          )
        is BouncerResult.Success ->
          viewModel.reporter.reportVararg(
            SafeBouncerRendererRender.event,
            BouncerResultParam(currentResult),
            LoginActionParam(currentResult.loginAction)
          )
      }
    }
    when (val result = state.result) {
      BouncerResult.Processing -> {
        // Each branch binds its slab and yields the view to show, except Initial, which shows the
        // loading view without binding it.
        val slab = when (val uiState = state.uiState) {
          is BouncerUiState.WrongAccount -> viewModel.wrongAccountSlab.apply { performBind() }.view
          is BouncerUiState.Loading ->
            if (uiState.showBackground) viewModel.loadingWithBackgroundSlab.apply { bind(uiState, BindingContext()) }.viewHolder().view
            else viewModel.loadingSlab.apply { bind(uiState, BindingContext()) }.viewHolder().view
          is BouncerUiState.Challenge -> {
            val challenge = uiState.webCase
            // The challenge result is wired for this uid before the web view slab is bound.
            viewModel.wishSource.wireChallengeResult(uiState.uid, challenge)
            viewModel.webViewSlab.apply { bind(challenge, BindingContext()) }.ui.root
          }
          is BouncerUiState.Error -> viewModel.errorSlab.apply { performBind(uiState) }.view
          is BouncerUiState.Fallback -> {
            // Fallback binds its own slab but shows the loading slab's view.
            viewModel.fallbackSlab.performBind(uiState)
            viewModel.loadingSlab.viewHolder().view
          }
          is BouncerUiState.Sloth -> {
            // Binding runs in a coroutine on wishSource.scope, so the view is returned and shown
            // before binding finishes.
            viewModel.slothSlabProvider.dependencies.apply { viewModel.wishSource.scope.launch { bind(SlothUiData(uiState.interactor)) } }.view
          }
          is BouncerUiState.Roundabout -> viewModel.roundaboutSlab.apply { bind(uiState) }.view
          is BouncerUiState.WaitConnection -> viewModel.waitConnectionSlab.apply { bind(uiState, binders.BindingContext()) }.ui.root
          BouncerUiState.Initial -> viewModel.loadingSlab.viewHolder().view
        }
        viewModel.ui.ui.show(slab)
      }
      // Cancelled and Error both end as Dismissed, while a Dismissed result ends as Aborted.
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
        // The phone number comes from the result, falling back to the state's when the result has
        // none.
        viewModel.finishWithResult(
          viewModel.activity,
          LoginOutcome.Success(
            result.masterAccount.uid,
            result.masterAccount.getPassportAccount(),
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
          LoginOutcome.OpenUrlResult(result.url.urlString, result.purpose)
        )
      }
    }
  }
}
