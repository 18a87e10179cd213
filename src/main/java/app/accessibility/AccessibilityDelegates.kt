package app.accessibility

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button

/** Shared accessibility delegates. */
object AccessibilityDelegates {

    /** Makes screen readers announce the view as a button. */
    @JvmField
    val buttonDelegate: View.AccessibilityDelegate = object : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.className = Button::class.java.name
        }
    }
}
