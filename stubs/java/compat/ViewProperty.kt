// Stand-in for a shrunk view-compat helper of the UI libraries (not available under this name): a
// view property kept in a view tag, whose changes are told to accessibility. Only the members that
// the app calls.
package compat

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

class ViewProperty<T>(
    private val tagKey: Int,
    private val type: Class<T>,
    private val contentChangeType: Int,
    frameworkMinimumSdk: Int,
) {
    /** Stores [value] on [view]; a changed value is sent to accessibility as a content change. */
    fun set(view: View, value: T) {
        if (type.cast(view.getTag(tagKey)) == value) return
        view.setTag(tagKey, value)
        val manager = view.context.getSystemService(AccessibilityManager::class.java)
        if (manager?.isEnabled == true) {
            val event = AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
            event.contentChangeTypes = contentChangeType
            view.sendAccessibilityEventUnchecked(event)
        }
    }
}
