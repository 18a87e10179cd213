package com.yandex.passport.internal.ui.util

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import com.yandex.passport.legacy.TextPatterns

/**
 * Watches a login field: after each edit the text, less what [TextPatterns.strip] matches, is
 * handed to the listener as valid when something is left and as invalid when nothing is.
 */
class LoginTextWatcher(
    private val view: AppCompatEditText,
    private val listener: ValidationListener,
) : TextWatcher {

    interface ValidationListener {
        fun onValid(view: AppCompatEditText, text: String)
        fun onInvalid(view: AppCompatEditText, text: String)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        val text = TextPatterns.strip.matcher(s).replaceAll("")
        if (text.isEmpty()) {
            listener.onInvalid(view, text)
        } else {
            listener.onValid(view, text)
        }
    }
}
