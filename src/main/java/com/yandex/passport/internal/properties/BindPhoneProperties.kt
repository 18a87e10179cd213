package com.yandex.passport.internal.properties

import android.os.Parcelable
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.entities.Uid
import kotlinx.parcelize.Parcelize

/** What the bind-phone screen is opened with: the account, a phone to start from and whether it may be changed. */
@Parcelize
data class BindPhoneProperties(
    val theme: PassportTheme,
    val uid: Uid,
    val phoneNumber: String?,
    val isPhoneEditable: Boolean,
    val webAmProperties: WebAmProperties?,
    val extras: Map<String, String>?,
) : Parcelable {

    /** Gathers the properties; [uid] must be set before they are built. */
    class Builder {
        var theme: PassportTheme = PassportTheme.LIGHT
        var uid: Uid? = null
        var phoneNumber: String? = null
        var isPhoneEditable = true
        var extras: Map<String, String>? = null
    }
}
