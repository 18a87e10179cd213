package com.yandex.passport.internal.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One alias type of an account: the backend's code of it, as in [UserInfo.primaryAliasType]. */
@Parcelize
data class AliasType(val type: Int) : Parcelable
