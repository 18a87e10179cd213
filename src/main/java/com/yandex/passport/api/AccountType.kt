package com.yandex.passport.api

/**
 * Kind of account; [type] is the primary alias type code the backend gives it.
 */
enum class AccountType(val type: Int) {
    PORTAL(1),
    LITE(5),
    SOCIAL(6),
    PDD(7),
    PHONISH(10),
    MAILISH(12),
    MUSIC_PHONISH(13),
    CHILDISH(14);

    companion object {
        /** The kind of the given primary alias type; unknown codes are portal accounts. */
        @JvmStatic
        fun from(type: Int): AccountType = values().firstOrNull { it.type == type } ?: PORTAL
    }
}
