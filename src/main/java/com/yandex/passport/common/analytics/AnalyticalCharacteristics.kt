/*
 * Holds the device language, optional cell provider and geolocation, and application package,
 * version and clid as one value.
 */
package com.yandex.passport.common.analytics

internal data class AnalyticalCharacteristics(
    val deviceLanguage: String,
    val deviceCellProvider: String?,
    val deviceGeoLocation: String?,
    val applicationPackageName: String,
    val applicationVersion: String?,
    val applicationClid: String?
)
