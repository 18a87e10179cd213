package com.yandex.passport.api

/** Whether an account must be upgraded (completed); stored in the stash by ordinal. */
enum class UpgradeStatus {
    NOT_NEEDED,
    NEEDED,
    REQUIRED,
    SKIPPED,
}
