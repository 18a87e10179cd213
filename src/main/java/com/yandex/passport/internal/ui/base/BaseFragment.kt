package com.yandex.passport.internal.ui.base

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * A login screen fragment; its companion holds the view helpers the screens call on their fields.
 */
open class BaseFragment : Fragment() {

    companion object {

        /** Asks [view] for a new layout and redraw on its next frame. */
        @JvmStatic
        fun scheduleViewUpdate(view: View?) {
            view ?: return
            view.post {
                view.requestLayout()
                view.invalidate()
            }
        }

        /** Closes the soft keyboard that [view]'s window shows. */
        @JvmStatic
        fun hideSoftKeyboard(view: View?) {
            view ?: return
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
