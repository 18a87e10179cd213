package com.yandex.passport.internal.properties

import android.os.Parcelable
import com.yandex.passport.api.AccountListBranding
import com.yandex.passport.api.AccountListOptions
import com.yandex.passport.api.AccountListShowMode
import com.yandex.passport.api.ResponseWithDate
import kotlinx.parcelize.Parcelize

/** How the login screens look; travels inside [LoginProperties]. */
@Parcelize
data class VisualProperties(
    val branded: Boolean,
    val fullscreen: Boolean,
    val visualStyle: String?,
    val plusEnabled: Boolean,
    val orderName: String?,
    val title: String?,
    val message: String?,
    val buttonText: String?,
    val enableFooter: Boolean,
    val enableDrawerShadow: Boolean,
    val backgroundUrl: String?,
    @JvmField val accountListProperties: AccountListProperties,
    val progress: ProgressProperties,
    val socialEnabled: Boolean,
    val isNoReturnToHost: Boolean = false,
    /** What the identifier field asks for. */
    val identifierHintVariant: IdentifierHintVariant = IdentifierHintVariant.LOGIN_OR_PHONE,
    /** A host's message shown above the identifier field. */
    val authMessage: String? = null,
) : Parcelable {

    enum class IdentifierHintVariant { LOGIN_OR_PHONE, LOGIN, PHONE_NUMBER }

    val isSocialAuthorizationEnabled: Boolean get() = socialEnabled

    /** The parts a host app sets; the account list and progress start from their defaults. */
    class Builder {
        var visualStyle: String? = null
        var plusEnabled = false
        var accountList: AccountListOptions = AccountListProperties.DefaultAccountListProperties()
        var progress: ResponseWithDate = ProgressProperties()
    }

    companion object {
        /** Unbranded, not fullscreen, with social login on and the default account list and progress. */
        @JvmField
        val DEFAULT = VisualProperties(
            branded = false, fullscreen = false, visualStyle = null, plusEnabled = false, orderName = null,
            title = null, message = null, buttonText = null, enableFooter = true, enableDrawerShadow = false,
            backgroundUrl = null,
            accountListProperties = AccountListProperties(AccountListShowMode.FULLSCREEN, AccountListBranding.Yandex, true, false),
            progress = ProgressProperties(), socialEnabled = true,
        )
    }
}
