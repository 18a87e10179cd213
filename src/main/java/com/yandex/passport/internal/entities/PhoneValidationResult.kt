package com.yandex.passport.internal.entities

/** A phone number as the backend normalised it, and which confirmation calls it can take. */
data class PhoneValidationResult(
    val international: String,
    val validForCall: Boolean,
    val validForFlashCall: Boolean,
)
