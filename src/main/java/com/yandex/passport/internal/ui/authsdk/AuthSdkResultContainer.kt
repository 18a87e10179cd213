/*
 * Bundles an auth SDK login result with the account uid, client id, optional JWT token and scope
 * codes into one parcelable value.
 */
package com.yandex.passport.internal.ui.authsdk

import android.os.Parcelable
import com.yandex.passport.internal.entities.JwtToken
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.response.LoginSdkResult
import kotlinx.parcelize.Parcelize

@Parcelize
internal class AuthSdkResultContainer(
    @JvmField
    val result: LoginSdkResult,
    @JvmField
    val uid: Uid,
    @JvmField
    val clientId: String,
    @JvmField
    val jwtToken: JwtToken?,
    @JvmField
    val scopeCodes: ArrayList<String>
) : Parcelable
