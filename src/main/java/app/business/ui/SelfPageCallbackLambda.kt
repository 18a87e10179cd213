/*
 * Holds the bodies of several callbacks. They record a profile-closed action, draw blurred
 * content, forward UI events, reset an ads loader, report logout errors, tag share analytics, swap
 * sheet content, build a report dialog state and start a list video player. Cases 1, 6 and 7
 * return a value, and the others return Unit.
 */
package app.business.ui

import android.graphics.Canvas
import app.account.LogoutController
import ads.AdsLoader
import analytics.Analytics
import analytics.report
import analytics.EventBuilder
import app.posts.PostScreenModel
import app.report.ReportDialog
import app.report.ReportViewState
import app.share.ShareTarget
import app.sheet.SheetState
import app.sheet.content.SheetContent
import app.ui.UiEvent
import ui.listplayer.ListVideoPlayerManagerInitializer
import app.post2.UserAction
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.core.view.BlurringCoordinatorLayout
import com.yandex.rhythm.selfpage.mvi.BusinessModel

// Several single-argument callbacks share this class; [caseId] selects the body that runs.
class SelfPageCallbackLambda(
    val caseId: Int,
    val target: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        return when (caseId) {
            0 -> {
                val state = o as BusinessViewState
                val tracker = (target as BusinessModel).tracker
                val businessId = state.businessId
                // Saves a business-profile-closed action tagged with the business id held in the
                // state at the moment of the call.
                tracker.actionsSaver.saveAction(UserAction.Type.BUSINESS_PROFILE_CLOSED, businessId = businessId)
                Unit
            }
            // Delegates drawing onto the canvas to the layout's static draw routine and returns
            // that call's result as is.
            1 -> BlurringCoordinatorLayout.drawContent(target as BlurringCoordinatorLayout, o as Canvas)
            2 -> {
                val event = o as UiEvent
                (target as PostScreenModel).onUiEvent(event)
                Unit
            }
            3 -> {
                val loader = target as AdsLoader
                // Cancels any in-flight load first, then replaces the state with a
                // default-constructed one.
                loader.adLoader.cancelLoading()
                loader.state = AdsLoader.State()
                Unit
            }
            4 -> {
                val error = o as Throwable
                val errorReporter = (target as LogoutController).errorReporter
                // The error's message is appended as a string, so a null message shows up as the
                // text null.
                val message = "Failed to logout due passport error " + error.message
                // Reports the message at ERROR level with two fixed labels, and attaches the
                // throwable.
                errorReporter.logger.report(
                    message,
                    "logout_failed",
                    "auth",
                    Analytics.AnalyticsLevel.ERROR,
                    throwable = error,
                )
                Unit
            }
            5 -> {
                val event = o as EventBuilder
                // Records the share target's enum name under the type key.
                event.put((target as ShareTarget).name, "type")
                Unit
            }
            6 -> {
                val state = o as SheetState
                // Returns a copy of the sheet state whose content is the captured page.
                state.copy(content = target as SheetContent.Page)
            }
            7 -> {
                val title = Text.Res((target as ReportDialog.Reason).titleRes, null)
                // Builds the report dialog state with the reason's title resource as the title and
                // false as the flag.
                ReportViewState(title, false)
            }
            else -> {
                val initializer = target as ListVideoPlayerManagerInitializer
                val initJob = initializer.initJob
                // The player manager is initialized only while the init job is not cancelled; a
                // cancelled job skips initialization.
                if (!initJob.isCancelled()) {
                    initializer.playerManagerProvider.get().initialize(initializer.config)
                }
                Unit
            }
        }
    }
}
