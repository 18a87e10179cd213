/*
 * Counts matching shown and hidden callbacks, invalidating the view only when the count moves from
 * 0 to 1 or back to 0.
 */
package ui.text

import android.view.View

internal class BusyCounter : ViewVisibilityCallback {

    private var busyCount = 0

    override fun onViewShown(view: View) {
        busyCount += 1

        if (busyCount == 1) {
            view.invalidate()
        }
    }

    override fun onViewHidden(view: View) {
        // The guard keeps an unmatched hide from driving the count below zero.
        if (busyCount > 0) {
            busyCount -= 1

            if (busyCount == 0) {
                view.invalidate()
            }
        }
    }

    override fun isDismissable(): Boolean {
        return busyCount != 0
    }
}
