/*
 * Holds the report screen's state and turns its actions into state changes and a report request.
 * The initial state lists every reason with none picked. A reason click rebuilds the list with
 * that reason marked. Send launches a coroutine that calls the interactor for the configured mode
 * and shows a toast. It then either passes a positive result on or clears the loading flag.
 */
package report

import com.yandex.rhythm.core.ToastProvider
import com.yandex.rhythm.report.api.navigation.ReportConfig
import com.yandex.rhythm.report.api.navigation.ReportMode
import com.yandex.rhythm.report.api.navigation.ReportResult
import items.DividerItem
import items.ReasonItem
import kotlinx.coroutines.launch
import app.mvi.BaseMviModel
import app.navigation2.NavigationController
import app.report.model.ReportReason
import app.report.BusinessReportInteractorImpl
import app.report.CollectionReportInteractorImpl
import app.report.PostReportInteractorImpl
import screen.ScreenReporter
import app.recyclerview.DisplayableItem

internal class ReportModel(
    private val reportConfig: ReportConfig,
    private val postsReportHelper: PostReportInteractorImpl,
    private val businessReportHelper: BusinessReportInteractorImpl,
    private val collectionReportHelper: CollectionReportInteractorImpl,
    private val toastProvider: ToastProvider,
    screenReporter: ScreenReporter,
    navigator: NavigationController,
):  BaseMviModel<ReportViewState, ReportAction, ReportEvent>(
        InitialStateFactory.createState(null, false)
    ), ScreenReporter by screenReporter, NavigationController by navigator {

    companion object {
        /**
         * Map insertion order sets the on-screen order of the reasons, and every key here becomes
         * one row.
         */
        val reasonTitles = mapOf(
            ReportReason.CONTENT_IN_CONSISTENCY to R.string.reason_content_inconsistency,
            ReportReason.VIOLENCE to R.string.reason_violence,
            ReportReason.TRAGIC_CONTENT to R.string.reason_tragic_content,
            ReportReason.OFFENSIVE_REMARKS to R.string.reason_offensive_remarks,
            ReportReason.ADULT_CONTENT to R.string.reason_adult_content,
            ReportReason.FRAUD to R.string.reason_fraud,
            ReportReason.SPAM_AND_ILLEGAL_CONTENT to R.string.reason_spam_and_illegal_content,
            ReportReason.SELF_MEDICATION to R.string.reason_self_medication,
            ReportReason.VIOLATION_OF_LAW to R.string.reason_violation_of_law,
            ReportReason.OTHER to R.string.reason_other
        )
    }

    object InitialStateFactory {
        /**
         * With the ten reasons in reasonTitles, the loop adds 20 items and dropping the last
         * divider leaves 19. A fresh list is built on each call, so ReportView sees a new instance
         * and reloads its rows.
         */
        fun createState(reason: ReportReason?, loading: Boolean): ReportViewState{
            val list = mutableListOf<DisplayableItem>()
            // Every reason is followed by a divider; the trailing divider is dropped.
            reasonTitles.forEach {
                list.add(ReasonItem(it.key, it.key == reason, it.value))
                list.add(DividerItem())
            }
            list.removeAt(list.lastIndex)
            return ReportViewState(list, reason, loading)
        }
    }

    override fun handleAction(action: ReportAction) {
        when (action) {
            ReportAction.Back -> {
                clearBackStack()
            }
            is ReportAction.ReasonClick -> {
                // Keeps the current loading flag while moving the selection, and the old pick is
                // dropped because every row is rebuilt.
                updateState { InitialStateFactory.createState(action.reason, isLoading) }
            }
            ReportAction.Send -> {
                // The block gets the current state as its receiver and passes that snapshot to
                // sendClick inside a coroutine, because sending suspends.
                updateStateDirect { scope.launch { sendClick(this@updateStateDirect) } }
            }
        }
    }

    private suspend fun sendClick(currentState: ReportViewState){
        updateState { copy(isLoading = true) }
        // Send is enabled only once a reason is picked; a Send without one fails here.
        val reason = currentState.currentReason!!
        // The when over the mode needs no else branch. Each mode's id, the picked reason and the
        // event source go to that mode's own interactor, and a true result counts as success.
        val result = when(val mode = reportConfig.mode){
            is ReportMode.Post -> postsReportHelper.reportPost(mode.id, reason, reportConfig.eventSource)
            is ReportMode.Business -> businessReportHelper.reportBusiness(mode.id, reason, reportConfig.eventSource)
            is ReportMode.Collection -> collectionReportHelper.reportCollection(mode.id, reason, reportConfig.eventSource)
        }
        submitReport(result, currentState.currentReason)
    }

    private suspend fun submitReport(result: Boolean, reason: ReportReason?){
        // The toast is shown for both outcomes. Only success also logs a "sent" event with the
        // reason and returns ReportResult(true). Failure clears the loading flag, and the reason
        // stays picked, so Send is still enabled.
        toastProvider.show(if (result) R.string.report_sent_success else R.string.report_sent_error)
        if (result) {
            reportEvent("sent") { setReportReason(reason) }
            setResult(ReportResult(true))
        } else  updateState(ReportStateLambda())
    }
}
