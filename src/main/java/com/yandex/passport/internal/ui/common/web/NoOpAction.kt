/*
 * An empty action for callers that need a () -> Unit but have nothing to run.
 */
package com.yandex.passport.internal.ui.common.web

internal object NoOpAction : () -> Unit {
    override fun invoke() {

    }
}
