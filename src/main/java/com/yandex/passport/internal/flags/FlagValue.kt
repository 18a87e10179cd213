package com.yandex.passport.internal.flags

/**
 * How the "native to browser" experiment shows itself: not at all, as a dialog, or as a checkbox.
 * Stored by ordinal (see EnumFlag).
 */
enum class FlagValue {
    OFF,
    AS_DIALOG,
    AS_CHECKBOX,
}
