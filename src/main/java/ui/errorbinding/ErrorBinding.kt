package ui.errorbinding

/** The error panel of a div view: what its close and retry buttons run. */
class ErrorBinding(
    @JvmField val onCloseClick: () -> Unit,
    @JvmField val onRetryClick: () -> Unit,
)
