package com.yandex.passport.common.properties

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How the host shows the web screens of the login flow, and what the page may do there.
 */
@Parcelize
data class CommonWebProperties @JvmOverloads constructor(
    val isAnimationEnabled: Boolean = false,
    val origin: String? = null,
    val isCloseEnabled: Boolean = false,
    val useNewDomikFlow: Boolean = false,
    val clientSupportSetLoginHint: Boolean = false,
) : Parcelable
