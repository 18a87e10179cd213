/*
 * Describes a single ad request as an immutable value, and provides a builder for assembling one
 * step by step. The builder requires only the ad unit id and leaves every other field null, except
 * the image-loading flag, which starts as false. Calling build copies the builder's current values
 * into a new instance, so the same builder can be changed afterwards without affecting instances
 * it already built.
 */
package com.yandex.mobile.ads.impl

import android.location.Location

data class AdRequestData(
    val adUnitId: String,
    val age: String?,
    val gender: String?,
    val contextQuery: String?,
    val contextTags: List<String>?,
    val location: Location?,
    val parameters: Map<String, String>?,
    val openBiddingData: String?,
    val readyResponse: String?,
    val preferredTheme: PreferredTheme?,
    val shouldLoadImagesAutomatically: Boolean,
    val preloadType: String?
) {
    /**
     * Every setter stores its value and returns this same builder so that calls can be chained,
     * for example Builder(id).setAge(a).setGender(g).build().
     */
    class Builder(adUnitId: String) {
        private val adUnitId: String

        private var age: String? = null

        private var gender: String? = null

        private var contextQuery: String? = null

        private var contextTags: List<String>? = null

        private var location: Location? = null

        private var parameters: Map<String, String>? = null

        private var openBiddingData: String? = null

        private var readyResponse: String? = null

        private var preferredTheme: PreferredTheme? = null

        private var shouldLoadImagesAutomatically = false

        /**
         * Arguments are passed by position in the constructor's declared order, so adding or
         * reordering a property means updating this call. The last argument, preloadType, is
         * always null here.
         */
        fun build(): AdRequestData {
            return AdRequestData(adUnitId, age, gender, contextQuery, contextTags, location, parameters, openBiddingData, readyResponse, preferredTheme, shouldLoadImagesAutomatically, null)
        }

        fun setAge(age: String?): Builder {
            this.age = age
            return this
        }

        fun setContextQuery(contextQuery: String?): Builder {
            this.contextQuery = contextQuery
            return this
        }

        fun setContextTags(contextTags: List<String>?): Builder {
            this.contextTags = contextTags
            return this
        }

        /**
         * The declared return type is the same Builder type that the other setters return, so
         * chaining still works.
         */
        fun setGender(gender: String?): AdRequestData.Builder {
            this.gender = gender
            return this
        }

        fun setLocation(location: Location?): Builder {
            this.location = location
            return this
        }

        fun setParameters(parameters: Map<String, String>?): Builder {
            this.parameters = parameters
            return this
        }

        fun setOpenBiddingData(openBiddingData: String?): Builder {
            this.openBiddingData = openBiddingData
            return this
        }

        /**
         * readyResponse starts as null, and this resets it back to null.
         */
        fun clearReadyResponse(): Builder {
            this.readyResponse = null
            return this
        }

        fun setShouldLoadImagesAutomatically(shouldLoadImagesAutomatically: Boolean): Builder {
            this.shouldLoadImagesAutomatically = shouldLoadImagesAutomatically
            return this
        }

        fun setPreferredTheme(preferredTheme: PreferredTheme?): Builder {
            this.preferredTheme = preferredTheme
            return this
        }

        init {
            this.adUnitId = adUnitId
        }
    }

    /**
     * Replaces the data class default with the same format, listing all twelve properties in
     * declaration order. Null values appear as the text null.
     */
    override fun toString(): String {
        return "AdRequestData(adUnitId=" + adUnitId + ", age=" + age + ", gender=" + gender + ", contextQuery=" + contextQuery + ", contextTags=" + contextTags + ", location=" + location + ", parameters=" + parameters + ", openBiddingData=" + openBiddingData + ", readyResponse=" + readyResponse + ", preferredTheme=" + preferredTheme + ", shouldLoadImagesAutomatically=" + shouldLoadImagesAutomatically + ", preloadType=" + preloadType + ")"
    }
}
