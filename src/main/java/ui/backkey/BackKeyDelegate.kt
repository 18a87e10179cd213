/*
 * Handles the back key before the IME for its owner view while a listener is set, and keeps that
 * view focused so the key reaches it. A back press counts only as a tracked first down followed by
 * an up that is not cancelled. The listener's return value decides whether the press is consumed.
 * Focus is requested again when visibility changes, when window focus returns and when the
 * listener changes.
 */
package ui.backkey

import android.view.KeyEvent
import android.view.View

class BackKeyDelegate(private val mOwnerView: BackKeyRecyclerView) {

    private var backClickListener: OnBackClickListener? = null

    fun onVisibilityChanged() {
        updateFocus()
    }

    fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        if (hasWindowFocus) {
            updateFocus()
        }
    }

    fun setOnBackClickListener(listener: OnBackClickListener?) {
        this.backClickListener = listener
        updateFocus()
    }

    fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        var handled = false
        if (backClickListener != null && keyCode == KeyEvent.KEYCODE_BACK) {
            val action = event.action
            val view = mOwnerView
            // Only the first down is tracked and consumed; repeated downs return false.
            if (action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                val dispatcherState = view.keyDispatcherState
                dispatcherState?.startTracking(event, this)
                handled = true
            } else if (event.action == KeyEvent.ACTION_UP) {
                val dispatcherState = view.keyDispatcherState
                dispatcherState?.handleUpEvent(event)
                // isTracking holds only if startTracking ran on the matching down, so an up
                // without that down is not passed to the listener.
                if (event.isTracking && !event.isCanceled) {
                    handled = backClickListener!!.onBackClick()
                }
            }
        }
        return handled
    }

    /**
     * Returns early when there is no listener or the window lacks focus.
     */
    fun updateFocus() {
        val listener = backClickListener
        if (listener == null) {
            return
        }

        val view = mOwnerView
        if (!view.hasWindowFocus()) {
            return
        }

        view.isFocusable = true
        view.isFocusableInTouchMode = true
        // A hidden view that still holds focus hands it off via the root view instead.
        if (view.isShown) {
            view.requestFocus()
        } else if (view.hasFocus()) {
            view.rootView?.requestFocus(View.FOCUS_UP)
        }
    }

    interface OnBackClickListener {
        fun onBackClick(): Boolean
    }
}
