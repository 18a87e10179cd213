package com.yandex.passport.internal.properties

import android.os.Parcelable
import com.yandex.passport.api.PassportWebAmProperties
import kotlinx.parcelize.Parcelize

/** Settings a partner passes for the web login screens. */
@Parcelize
data class WebAmProperties(
    val isSocialFlowDisabled: Boolean = false,
    val isAnimationEnabled: Boolean = false,
    val webOrigin: String? = null,
    val isCloseEnabled: Boolean = false,
) : Parcelable

/** The internal copy of a host's web login settings. */
internal fun PassportWebAmProperties.toWebAmProperties() =
    WebAmProperties(isSocialFlowDisabled, isAnimationEnabled, webOrigin, isCloseEnabled)
