package com.yandex.passport.api

/**
 * How a confirmation request ended: the user accepted or declined, it failed with [Failure.exception],
 * or it was aborted.
 */
sealed interface ConfirmResult {
    data object Accepted : ConfirmResult

    data object Declined : ConfirmResult

    data class Failure(val exception: Throwable) : ConfirmResult

    data object Aborted : ConfirmResult
}
