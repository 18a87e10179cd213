package com.yandex.passport.internal.stash

/** Keys of the per-account stash, with the name each is stored under. */
enum class StashKey(val value: String) {
    UPGRADE_STATUS("upgrade_status"),
    UPGRADE_POSTPONED_AT("upgrade_postponed_at"),
    MAILISH_SOCIAL_CODE("mailish_social_code"),
    GIMAP_TRACK("gimap_track"),
}
