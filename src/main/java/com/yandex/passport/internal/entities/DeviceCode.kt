package com.yandex.passport.internal.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A code for signing in on another device: the user enters [userCode] at [verificationUrl] while
 * this device polls with [deviceCode] every [interval] seconds, until [expiresIn] seconds pass.
 */
@Parcelize
data class DeviceCode(
    val interval: Int,
    val expiresIn: Int,
    val deviceCode: String,
    val userCode: String,
    val verificationUrl: String?,
) : Parcelable
