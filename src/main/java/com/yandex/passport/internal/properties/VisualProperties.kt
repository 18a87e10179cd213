package com.yandex.passport.internal.properties

import android.os.Parcelable
import com.yandex.passport.api.AccountListOptions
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
) : Parcelable {

    /** The parts a host app sets; the account list and progress start from their defaults. */
    class Builder {
        var visualStyle: String? = null
        var plusEnabled = false
        var accountList: AccountListOptions = AccountListProperties.DefaultAccountListProperties()
        var progress: ResponseWithDate = ProgressProperties()
    }
}
