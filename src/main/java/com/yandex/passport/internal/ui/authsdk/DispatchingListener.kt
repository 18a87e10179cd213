/*
 * Casts each observed value and the target according to kind: 0 applies an AuthSdkState to
 * AuthSdkCallbacks, 1 shows or hides a message on a DomikActivity, and any other kind forwards the
 * value to a ResultCallback.
 */
package com.yandex.passport.internal.ui.authsdk

import androidx.lifecycle.Observer
import com.yandex.passport.internal.ui.domik.DomikActivity
import com.yandex.passport.internal.ui.util.ResultCallback

/**
 * Observer shared by several screens; [kind] selects how the observed value is handed to [target].
 */
internal class DispatchingListener(val kind: Int, val target: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // If the kind does not match the target's type, the cast throws ClassCastException when
        // the first value arrives.
        when (kind) {
            0 -> (value as AuthSdkViewModel.AuthSdkState).applyTo(target as AuthSdkCallbacks)
            1 -> {
                val message = value as String?
                val activity = target as DomikActivity
                // A null value hides the message view, and any string shows that string.
                if (message == null) {
                    activity.messageView.hide()
                } else {
                    activity.messageView.show(message)
                }
            }
            else -> {
                // Generics are erased, so only the ResultCallback type itself is checked here and
                // not its type argument.
                @Suppress("UNCHECKED_CAST")
                (target as ResultCallback<Any?>).onResult(value)
            }
        }
    }
}
