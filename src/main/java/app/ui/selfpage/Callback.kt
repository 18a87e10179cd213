package app.ui.selfpage

/** Callback without arguments. */
typealias Callback = () -> Unit
