/*
 * Serializable payload carrying one non-null phoneNumber string under its property name.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

@Serializable
data class StorePhoneNumberData(
    val phoneNumber: String,
)
