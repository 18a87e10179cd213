package com.yandex.passport.internal.network.response

import android.os.Parcelable
import com.yandex.passport.api.SocialProvider
import kotlinx.parcelize.Parcelize

/**
 * Existing accounts that the backend suggests for the phone number being registered, and where
 * they come from.
 */
@Parcelize
data class AccountSuggestResult(
    val suggestedAccounts: List<SuggestedAccount>,
    val accountSources: List<AccountSource>,
) : Parcelable {

    @Parcelize
    data class SuggestedAccount(
        val uid: String,
        val login: String?,
        val primaryDisplayName: String,
        val secondaryDisplayName: String?,
        /** Alias type of the account's login; 6 is a social account. */
        val loginSchemeType: Int,
        val socialProvider: SocialProvider?,
        val hasPlus: Boolean,
        val avatarUrl: String?,
        val modes: List<SuggestionMode>,
        /** Uid of the external-auth account that this suggestion stands for, if any. */
        val extAuthSuggestedUid: String? = null,
    ) : Parcelable

    enum class AccountSource { PORTAL, NEO_PHONISH }

    enum class SuggestionMode { INSTANT }
}
