/*
 * Value object for the error of presenting a fullscreen ad a second time.
 */
package com.yandex.mobile.ads.impl

internal class AdPresentationError {
    val description: String = "Fullscreen ad was already presented. Fullscreen can be presented just once."

    /**
     * The description is the same fixed text in every instance, so any two instances are equal and
     * share a hash code.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdPresentationError) return false

        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        return description.hashCode()
    }

    override fun toString(): String {
        return "AdPresentationError(description=$description)"
    }
}
