package com.yandex.passport.internal.ui.domik.identifier

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the system credential manager returned for the identifier screen: the picked [login] and,
 * when sign-in by link is offered, the [magicLink] with the delays between its validation checks.
 * The screen gets it in its arguments ("smartlock_result").
 */
@Parcelize
class CredentialManagerRequestResult(
    val login: String,
    val magicLink: String?,
    val validationDelaysMillis: List<Long>?,
) : Parcelable
