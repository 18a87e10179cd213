/*
 * Posts a fixed EventError to the view model's errors; postValue lets this run from any thread.
 */
package com.yandex.passport.internal.ui.domik.suggestions

import com.yandex.passport.internal.ui.EventError

internal class NoAuthMethodsAction(
    private val viewModel: AccountSuggestionsViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.errors.postValue(
            EventError("no auth methods")
        )
    }
}
