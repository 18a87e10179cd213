package com.yandex.passport.internal.network.response

/** How much the backend needs one piece of a lite account's data. */
enum class DataNecessity {
    REQUIRED,
    OPTIONAL,
    NOT_NEEDED;

    companion object {
        /** The backend's value ("required", "optional", anything else: not needed). */
        @JvmStatic
        fun of(value: String?): DataNecessity = when (value?.lowercase()) {
            "required" -> REQUIRED
            "optional" -> OPTIONAL
            else -> NOT_NEEDED
        }
    }
}
