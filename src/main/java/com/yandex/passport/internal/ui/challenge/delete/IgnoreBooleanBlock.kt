/*
 * A boolean callback that does nothing; IGNORE_RESULT is one shared instance.
 */
package com.yandex.passport.internal.ui.challenge.delete

class IgnoreBooleanBlock : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // ignore result
    }
    companion object {
        val IGNORE_RESULT = IgnoreBooleanBlock()
    }
}
