package com.yandex.passport.internal.ui.domik

/**
 * Whether the "unsubscribe from mailing lists" box was shown during the flow, and its state.
 * [mailingLists] is the value reported for it.
 */
enum class UnsubscribeMailingStatus(val mailingLists: String) {
    NOT_SHOWED("not_showed"),
    SHOWED_CHECKED("1"),
    SHOWED_UNCHECKED("0");

    /** A later screen that did not show the box keeps the choice made earlier. */
    fun merge(value: UnsubscribeMailingStatus): UnsubscribeMailingStatus =
        if (value == NOT_SHOWED) this else value
}
