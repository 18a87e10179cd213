package com.yandex.passport.internal.ui.common.web

/** What the web case's cancel button does while a page reloads: nothing more than the reload. */
internal class CancelBtnCallback : () -> Unit {
    override fun invoke() = Unit
}
