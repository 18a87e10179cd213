package app.handler.action

/**
 * An action posted to a [app.handler.ViewHandlerHolder]'s handler with a delay; the same instance
 * removes it again.
 */
interface DelayedAction : Runnable
