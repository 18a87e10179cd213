/*
 * Holds the activity, layout, wish source, slabs, reporter and timeline needed to present bouncer
 * state, and finishes the activity with a login outcome.
 */
package com.yandex.passport.internal.ui.bouncer

import android.app.Activity
import com.yandex.passport.api.LoginOutcome
import com.yandex.passport.api.LoginResultConverter
import com.yandex.passport.internal.report.EventTimeline
import com.yandex.passport.internal.report.reporters.AccountsReporter
import com.yandex.passport.internal.ui.ActivityLauncher
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlab
import com.yandex.passport.internal.ui.bouncer.error.WrongAccountSlab
import com.yandex.passport.internal.ui.bouncer.fallback.FallbackSlab
import com.yandex.passport.internal.ui.bouncer.loading.ProgressLoadingBinder
import com.yandex.passport.internal.ui.bouncer.loading.ViewLoadingBinder
import com.yandex.passport.internal.ui.bouncer.loading.WaitConnectionSlab
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSlab
import com.yandex.passport.internal.ui.bouncer.sloth.SlothComponent
import com.yandex.passport.internal.ui.common.web.WebCaseController
import mvi.Slab

/**
 * The activity parameter of finishWithResult is separate from this activity property, and only the
 * parameter is finished.
 */
internal class BouncerResultHandler(
    val activity: Activity,
    val slothSlabProvider: SlothComponent,
    val ui: BouncerLayout,
    val wishSource: BouncerWishSource,
    val roundaboutSlab: RoundaboutSlab,
    val loadingSlab: ProgressLoadingBinder,
    val loadingWithBackgroundSlab: ViewLoadingBinder,
    val errorSlab: ErrorSlab,
    val fallbackSlab: FallbackSlab,
    val webViewSlab: WebCaseController,
    val wrongAccountSlab: WrongAccountSlab,
    val waitConnectionSlab: WaitConnectionSlab,
    val reporter: AccountsReporter,
    val timeTracker: EventTimeline
) : Slab<BouncerState> {
    /**
     * Hands the converted result to the launcher, then logs a native.finish event and records the
     * outcome kind under the result key.
     */
    fun finishWithResult(activity: Activity, result: LoginOutcome) {
        ActivityLauncher.finishWithResult(activity, LoginResultConverter.toActivityResult(result))
        timeTracker.addEvent("native.finish")
        // Used as an expression with no else, this when must cover every LoginOutcome kind in its
        // five branches, so a new subtype breaks compilation here; for example Dismissed maps to
        // Cancelled and Aborted to Forbidden.
        timeTracker.values["result"] = when (result) {
            is LoginOutcome.Success -> "LoggedIn"
            LoginOutcome.Dismissed -> "Cancelled"
            is LoginOutcome.Failure -> "FailedWithException"
            LoginOutcome.Aborted -> "Forbidden"
            is LoginOutcome.OpenUrlResult -> "OpenUrl"
        }
    }
}
