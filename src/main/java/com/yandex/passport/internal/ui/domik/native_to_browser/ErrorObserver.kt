/*
 * Logs each error event from the native-to-browser view model as a failed analytics event carrying
 * its error code, then ends the flow by posting the stored domikResult to finishEvent.
 */
package com.yandex.passport.internal.ui.domik.native_to_browser

import androidx.lifecycle.Observer
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.ui.EventError

internal class ErrorObserver(val fragment: NativeToBrowserFragment) : Observer<EventError> {
    override fun onChanged(eventError: EventError) {
        val viewModel = fragment.viewModel as NativeToBrowserViewModel
        viewModel.reporter.analyticsTrackerWrapper.trackEvent(
            AnalyticsEvents.NativeToBrowserAuthEvent.failed,
            mapOf("error" to eventError.errorCode)
        )
        viewModel.commonViewModel.finishEvent.setValue(viewModel.domikResult)
    }
}
