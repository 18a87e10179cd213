package com.yandex.passport.internal.sloth.performers.webcard

/**
 * Events the web card sends to its host through the popup size channel holder.
 */
sealed interface WebCardEvent {
    /**
     * Null fields mean the request did not give that value.
     */
    data class SetPopupSize(
        val mode: String?,
        val cornerRadius: Float?,
        val horizontalMargins: Float?,
        val verticalMargins: Float?,
        val height: Float?,
        val animate: Boolean,
    ): WebCardEvent

    /** Carries the change password use case outcome, failure included. */
    data class BeginChangePassword(val result: Result<Any?>) : WebCardEvent
}
