/*
 * Holds a validation's tracking status and an optional message, exposed read-only through getters.
 */
package com.yandex.mobile.ads.impl

class ValidationResult(
    private val validationStatus: TrackingResult.Status,
    private val message: String?
) {
    fun getMessage(): String? {
        return this.message
    }

    fun getValidationStatus(): TrackingResult.Status {
        return this.validationStatus
    }
}
