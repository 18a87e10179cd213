package com.yandex.passport.internal.ui.util

import androidx.appcompat.widget.AppCompatEditText

/** Hands one [LoginTextWatcher.ValidationListener] to the watchers of the fields it is attached to. */
class ValidationRegistry(private val listener: LoginTextWatcher.ValidationListener) {

    /** A watcher for [view]; the caller adds it to the field. */
    fun attach(view: AppCompatEditText): LoginTextWatcher = LoginTextWatcher(view, listener)
}
