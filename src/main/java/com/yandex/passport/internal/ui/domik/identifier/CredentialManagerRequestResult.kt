package com.yandex.passport.internal.ui.domik.identifier

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the system credential manager returned for the identifier screen: the picked [login] (null
 * when none was picked) and, when sign-in by link is offered, the [magicLink] with the delays
 * between its validation checks; [hasAllData] when the credential is complete, so that the sign-in
 * starts at once. The screen gets it in its arguments ("smartlock_result").
 */
@Parcelize
class CredentialManagerRequestResult(
    val login: String?,
    val magicLink: String?,
    val validationDelaysMillis: List<Long>?,
    val hasAllData: Boolean,
) : Parcelable
