package com.yandex.passport.internal.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The personal data of an account that the host app may change: names, the public display name,
 * the birthday (yyyy-MM-dd) and the gender. Null fields are sent as absent.
 */
@Parcelize
data class PersonProfile(
    val firstName: String? = null,
    val lastName: String? = null,
    val displayName: String? = null,
    val birthday: String? = null,
    val gender: String? = null,
) : Parcelable
