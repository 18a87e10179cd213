/*
 * Adapts a Kotlin lambda into an Observer that forwards each changed value.
 */
package com.yandex.passport.internal.ui.domik.suggestions

import androidx.lifecycle.Observer

internal class FunctionObserver<T>(val function: (T) -> Unit) : Observer<T> {

    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
