package com.yandex.passport.internal.link_auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A sign-in link that a QR code shows. */
@Parcelize
data class QrLink(val url: String) : Parcelable
