package com.yandex.passport.internal.ui.base

import java.util.concurrent.Callable

/**
 * A request to show the fragment that [factory] builds under [tag]; a null factory with the tag
 * "pop_back" asks to return to the previous screen.
 */
class DialogAction @JvmOverloads constructor(
    val factory: Callable<*>?,
    val tag: String,
    val addToBackStack: Boolean,
    val transitionType: TransitionType = TransitionType.SLIDE,
) {
    enum class TransitionType { SLIDE, NONE, DIALOG }
}
