/*
 * Registers the stored track with the suggested account's uid through the view model's shared
 * interaction, like onAccountSelected but without reporting the selection event.
 */
package com.yandex.passport.internal.ui.domik.suggestions

import com.yandex.passport.internal.network.response.AccountSuggestResult
import com.yandex.passport.internal.ui.domik.RegTrack

internal class SelectSuggestedAccountAction(
    private val account: AccountSuggestResult.SuggestedAccount,
    private val track: RegTrack,
    private val viewModel: AccountSuggestionsViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.interaction.processRegistration(track, account.uid)
    }
}
