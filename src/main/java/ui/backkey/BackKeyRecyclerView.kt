/*
 * RecyclerView that forwards pre-IME keys, visibility changes and window focus changes to a
 * BackKeyDelegate, so a back press can be caught while focus stays on the list. The overrides are
 * final, so subclasses cannot bypass this forwarding.
 */
package ui.backkey

import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.content.Context

/**
 * RecyclerView that lets to handle onBackPressed.
 */
open class BackKeyRecyclerView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : RecyclerView(context, attrs, defStyleAttr) {

    private val backKeyDelegate = BackKeyDelegate(this)

    open fun setOnBackClickListener(listener: BackKeyDelegate.OnBackClickListener?) {
        // With a listener, the list takes focus before its children so it receives the back key;
        // without one, children get focus first again.
        descendantFocusability =
            if (listener != null) FOCUS_BEFORE_DESCENDANTS else FOCUS_AFTER_DESCENDANTS
        backKeyDelegate.setOnBackClickListener(listener)
    }

    final override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        val handled = backKeyDelegate.onKeyPreIme(keyCode, event)
        // The superclass is consulted only when the delegate did not consume the key.
        return handled || super.onKeyPreIme(keyCode, event)
    }

    final override fun onVisibilityChanged(changedView: View, visibility: Int) {
        backKeyDelegate.onVisibilityChanged()
    }

    final override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        backKeyDelegate.onWindowFocusChanged(hasWindowFocus)
    }
}
