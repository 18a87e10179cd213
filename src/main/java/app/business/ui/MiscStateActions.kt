/*
 * Acts as a multi-purpose callback keyed by `kind`, where `owner` is cast to the object each
 * branch acts on and `event` to its input. Branch 0 opens the report screen for the business in
 * the state. Branch 1 logs and reports an ad binding failure. Branch 2 applies the top system
 * inset as an image's top margin. Branch 3 reloads feed loaders that are saving. The remaining
 * kinds record the notification status into an analytics event. Every branch returns Unit.
 */
package app.business.ui

import analytics.Analytics
import analytics.report
import analytics.EventBuilder
import android.app.Application
import android.view.ViewGroup
import android.widget.ImageView
import app.post.NativeAdDelegate
import com.yandex.rhythm.profile.business.BusinessUserActionEventSource
import com.yandex.rhythm.report.api.navigation.ReportConfig
import com.yandex.rhythm.report.api.navigation.ReportMode
import com.yandex.rhythm.selfpage.mvi.BusinessModel
import feed3.FeedPresenter2
import feed3.FeedViewState
import logging.Logger
import androidx.core.graphics.Insets as SystemInsets
import app.ui2.NotificationUtils
import kotlinx.coroutines.launch

class MiscStateActions(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
) : (Any?) -> Any? {

    override fun invoke(event: Any?): Any? {
        return when (kind) {
            0 -> {
                val businessId = (event as BusinessViewState).businessId
                // Only the business id from the state is used, and the rest of the state is
                // ignored.
                val mode = ReportMode.Business(
                    id = businessId
                )
                val model = owner as BusinessModel
                model.navigateTo(
                    ReportConfig(
                        mode = mode,
                        eventData = model.eventData,
                        eventSource = BusinessUserActionEventSource,
                    )
                )
                Unit
            }
            1 -> {
                val cause = event as Exception

                // The local log line is written only when logging is enabled, but the analytics
                // report below is always sent.
                if (Logger.isEnabled()) {
                    Logger.e("FeedAdDelegate", "Error while binding ad", cause)
                }
                val reporter = (owner as NativeAdDelegate).reporter
                // The exception's message is embedded in the report text, and the exception itself
                // is attached as the throwable.
                reporter.reporter.report(
                    message = "Failed to bind ad due exception: ${cause.message}",
                    source = "ad_binding_error",
                    service = "ads",
                    level = Analytics.AnalyticsLevel.ERROR,
                    throwable = cause,
                )
                Unit
            }
            2 -> {
                val insets = event as SystemInsets
                val iv = owner as ImageView
                val lp = iv.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = insets.top
                // Reassigning the layout params makes the view request a new layout, so the
                // changed margin takes effect.
                iv.layoutParams = lp
                Unit
            }
            3 -> {
                // The cast only checks the event type, and the state itself is not read.
                event as FeedViewState
                val loadersHandler = (owner as FeedPresenter2).feedLoadersHandler
                if (loadersHandler.isSaving) {
                    // The reload runs in the handler's own coroutine scope and only while isSaving
                    // is true. Otherwise the call does nothing.
                    loadersHandler.scope.launch { loadersHandler.reload() }
                }
                Unit
            }
            else -> {
                val evtBuilder = event as EventBuilder
                // The flag is read from the Application at call time, so each event carries the
                // current notification setting.
                evtBuilder.put(
                    NotificationUtils.areNotificationsEnabled(owner as Application),
                    "push_status_android",
                )
                Unit
            }
        }
    }
}
