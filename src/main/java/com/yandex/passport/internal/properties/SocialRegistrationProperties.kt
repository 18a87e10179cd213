package com.yandex.passport.internal.properties

import android.os.Parcelable
import com.yandex.passport.internal.entities.Uid
import kotlinx.parcelize.Parcelize

/** The account and provider token a social registration continues with; [message] is shown on its phone screen. */
@Parcelize
data class SocialRegistrationProperties(
    val uid: Uid? = null,
    val providerToken: String? = null,
    val message: String? = null,
) : Parcelable
