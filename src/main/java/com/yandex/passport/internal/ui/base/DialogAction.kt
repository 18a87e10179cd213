package com.yandex.passport.internal.ui.base

import java.util.concurrent.Callable

/**
 * A request to show the fragment that [factory] builds under [tag]; a null factory with the tag
 * "pop_back" asks to return to the previous screen. A [parent] is applied before this action
 * (e.g. "pop_back" to replace the current screen instead of stacking on it).
 */
class DialogAction @JvmOverloads constructor(
    val factory: Callable<*>?,
    val tag: String,
    val addToBackStack: Boolean,
    val transitionType: TransitionType = TransitionType.SLIDE,
) {
    var parent: DialogAction? = null

    enum class TransitionType { SLIDE, NONE, DIALOG }
}
