package profile

import app.account.AccountDataWrapper
import feed.state.ViewState

/**
 * State of the profile settings of the signed-in user: the url of the profile the login leads
 * to, or null while no one is logged in.
 */
data class ProfileViewState(
    val loginProfileUrl: String? = null,
) : ViewState

/** Link to the account's public (business) profile, the one it shares; null without a profile. */
fun AccountDataWrapper.profileUrl(): String? = accountData.businessProfile?.shareLink
