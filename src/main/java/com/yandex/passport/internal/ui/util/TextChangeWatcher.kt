package com.yandex.passport.internal.ui.util

import android.text.Editable
import android.text.TextWatcher

/**
 * A [TextWatcher] that hands the edited text to [callback] after every change.
 */
class TextChangeWatcher(private val callback: ResultCallback<Editable>) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        callback.onResult(s)
    }
}
