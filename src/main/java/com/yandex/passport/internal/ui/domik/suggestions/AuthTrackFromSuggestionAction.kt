/*
 * Turns a suggested account into an empty AuthTrack filled with the account's login and
 * extAuthSuggestedUid, then hands it to the identifier view model together with a registration
 * track id.
 */
package com.yandex.passport.internal.ui.domik.suggestions

import com.yandex.passport.internal.network.response.AccountSuggestResult
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.RegTrack

internal class AuthTrackFromSuggestionAction(
    private val account: AccountSuggestResult.SuggestedAccount,
    private val track: RegTrack,
    private val viewModel: AccountSuggestionsViewModel,
) : (RegTrack) -> Unit {

    override fun invoke(track: RegTrack) {
        val identifierViewModel = viewModel.identifierViewModel
        val authTrack = AuthTrack.empty(
            track.environment,
            null
        ).copy(
            login = account.login,
            isLoginEdited = false
        ).copy(
            extAuthSuggestedUid = account.extAuthSuggestedUid
        )
        // Two tracks are involved: the invoke argument supplies only the environment, while the
        // track stored at construction supplies the trackId.
        identifierViewModel.proceedWithAuthTrack(authTrack, this.track.trackId)
    }
}
