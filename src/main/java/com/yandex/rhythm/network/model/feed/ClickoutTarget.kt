package com.yandex.rhythm.network.model.feed

import com.squareup.moshi.Json

/**
 * Each constant's toJsonValue string must equal its @Json name, or writing and reading would
 * disagree.
 */
enum class ClickoutTarget {
    @Json(name = "button")
    BUTTON {
        override fun toJsonValue(): String {
            return "button"
        }
    },

    @Json(name = "product")
    PRODUCT {
        override fun toJsonValue(): String {
            return "product"
        }
    },

    @Json(name = "more_products")
    MORE_PRODUCTS {
        override fun toJsonValue(): String {
            return "more_products"
        }
    },

    @Json(name = "business_site")
    BUSINESS_SITE {
        override fun toJsonValue(): String {
            return "business_site"
        }
    };

    /**
     * Every constant must supply its wire string, so adding a target forces one.
     */
    abstract fun toJsonValue(): String
}
