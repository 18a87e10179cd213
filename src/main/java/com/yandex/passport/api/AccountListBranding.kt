package com.yandex.passport.api

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/** The logo above the account list. */
sealed interface AccountListBranding : Parcelable {
    @Parcelize
    data object Yandex : AccountListBranding

    @Parcelize
    data object WhiteLabel : AccountListBranding

    /** The host app's own logo. */
    @Parcelize
    data class Custom(@DrawableRes val drawableRes: Int) : AccountListBranding
}
