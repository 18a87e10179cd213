package app.account

import android.content.ClipboardManager
import com.yandex.rhythm.onboarding.welcome.domain.OnboardingCategoryDomain
import kotlinx.coroutines.launch
import analytics.EventBuilder
import analytics.Analytics
import analytics.report
import navigation.Destination
import business.profile.BusinessProfileCacheHelper
import selection.SelectionHandler
import tapcounter.ClipboardCopyTask
import tapcounter.TapCounterState
import tapcounter.TapCounterViewModel
import viewing.ViewingSession

/** Shared callback object: [kind] selects the callback, [target] is the value it captured. */
class DispatchFunction(val kind: Int, val target: Any) : (Any?) -> Any? {
    /**
     * Every branch casts both value and target, so a wrong pairing of kind and argument throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val throwable = value as Throwable
                // Kind 0 reports the passport error and returns Unit.
                val reporter = (target as AutoLoginManager).reporter
                reporter.analytics.report(
                    "Failed to show unauthorized view due passport error ${throwable.message}",
                    "unauthorized_view_failed",
                    "auth",
                    Analytics.AnalyticsLevel.ERROR,
                    throwable = throwable
                )
                return Unit
            }
            1 -> {
                val params = value as EventBuilder
                @Suppress("UNCHECKED_CAST")
                val categories = target as ArrayList<OnboardingCategoryDomain>
                // Kind 1 records only category ids, in list order, under "categories".
                params.put(categories.map { it.id }, "categories")
                return Unit
            }
            2 -> {
                val params = value as EventBuilder
                val session = target as ViewingSession
                params.put(session.seenItems.size, "seen_count")
                // Seconds since the session started, e.g. now 1000s minus start 940s gives 60.
                params.put(System.currentTimeMillis() / 1000 - session.startTimeSeconds, "time_spent")
                return Unit
            }
            // Kind 3 is the only branch that returns a lookup result instead of Unit.
            3 -> {
                @Suppress("UNCHECKED_CAST")
                return BusinessProfileCacheHelper.loadProfilesByIds(value as BusinessProfileCacheHelper, target as List<String>)
            }
            4 -> {
                (target as SelectionHandler).onSelect(value as Int)
                return Unit
            }
            5 -> {
                (value as EventBuilder).put((target as Destination.Link).url, "url")
                return Unit
            }
            else -> {
                // Any kind above 5, or a negative one, lands here as the tap counter.
                val state = value as TapCounterState
                // Taps less than 300 ms apart belong to one series; the fifth tap starts the clipboard job.
                val counted = if (System.currentTimeMillis() - state.lastTapTime >= 300L) {
                    // A gap of 300 ms or more restarts the series at one tap, e.g. taps at 0, 200,
                    // 600 ms count 1, 2, 1.
                    state.copy(tapCount = 1)
                } else {
                    state.copy(tapCount = state.tapCount + 1)
                }
                if (counted.tapCount == 5) {
                    val viewModel = target as TapCounterViewModel
                    val clipboard: ClipboardManager = viewModel.dependencies.clipboardManager.value
                    viewModel.scope.launch(block = ClipboardCopyTask(viewModel, clipboard, null))
                    // Zeroing the count and time makes the next tap start a fresh series, so
                    // further taps need five more.
                    return counted.copy(lastTapTime = 0L, tapCount = 0)
                }
                // Only a counted tap stores its time; the fifth tap returns early instead.
                return counted.copy(lastTapTime = System.currentTimeMillis())
            }
        }
    }
}
