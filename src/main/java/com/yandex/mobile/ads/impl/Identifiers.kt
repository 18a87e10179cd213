/*
 * Value holder for identifiers whose equality, hash and text form cover all three fields.
 */
package com.yandex.mobile.ads.impl

internal class Identifiers(
    val appMetricaIdentifiers: AdIdentifiers,
    val mauid: String,
    val identifiersType: IdentifiersType
) {
    /**
     * Two instances are equal only when all three fields are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Identifiers) {
            return false
        }
        if (appMetricaIdentifiers != other.appMetricaIdentifiers) {
            return false
        }
        if (mauid != other.mauid) {
            return false
        }
        return identifiersType == other.identifiersType
    }

    /**
     * Combines the same three fields with the usual 31 multiplier, so equal objects hash equally.
     */
    override fun hashCode(): Int {
        var result = appMetricaIdentifiers.hashCode()
        result = 31 * result + mauid.hashCode()
        result = 31 * result + identifiersType.hashCode()
        return result
    }

    override fun toString(): String {
        return "Identifiers(" +
                "appMetricaIdentifiers=$appMetricaIdentifiers, " +
                "mauid=$mauid, " +
                "identifiersType=$identifiersType" +
                ")"
    }
}
