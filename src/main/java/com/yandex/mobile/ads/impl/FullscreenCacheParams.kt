/*
 * Holds the targeting values for caching a fullscreen ad and compares them by value. Two instances
 * built from the same ad unit, age, gender, context query, tags, parameters and theme are equal
 * and have equal hashes.
 */
package com.yandex.mobile.ads.impl

class FullscreenCacheParams(
    private val adUnitId: String,
    private val age: String?,
    private val gender: String?,
    private val contextQuery: String?,
    private val contextTags: List<String>?,
    private val parameters: Map<String, String>?,
    private val preferredTheme: PreferredTheme?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FullscreenCacheParams) return false

        if (adUnitId != other.adUnitId) return false
        if (age != other.age) return false
        if (gender != other.gender) return false
        if (contextQuery != other.contextQuery) return false
        // Lists and maps are compared by content. Tags in a different order make two params
        // unequal, but parameter maps with the same entries match regardless of insertion order.
        if (contextTags != other.contextTags) return false
        if (parameters != other.parameters) return false
        if (preferredTheme != other.preferredTheme) return false

        return true
    }

    override fun hashCode(): Int {
        var result = adUnitId.hashCode()
        // Each null field adds 0 before being folded in with the factor 31.
        result = 31 * result + (age?.hashCode() ?: 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (contextQuery?.hashCode() ?: 0)
        result = 31 * result + (contextTags?.hashCode() ?: 0)
        result = 31 * result + (parameters?.hashCode() ?: 0)
        result = 31 * result + (preferredTheme?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FullscreenCacheParams(adUnitId=$adUnitId, age=$age, gender=$gender, " +
                "contextQuery=$contextQuery, contextTags=$contextTags, " +
                "parameters=$parameters, preferredTheme=$preferredTheme)"
    }
}
