package com.yandex.rhythm.network.model.feed

import json.JsonName

/**
 * Each constant's toJsonValue string must equal its JsonName, or writing and reading would
 * disagree.
 */
enum class ClickoutTarget {
    @JsonName(name = "button")
    BUTTON {
        override fun toJsonValue(): String {
            return "button"
        }
    },

    @JsonName(name = "product")
    PRODUCT {
        override fun toJsonValue(): String {
            return "product"
        }
    },

    @JsonName(name = "more_products")
    MORE_PRODUCTS {
        override fun toJsonValue(): String {
            return "more_products"
        }
    },

    @JsonName(name = "business_site")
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
