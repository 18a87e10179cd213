package app.core

/**
 * Carries the object a handler calls back into; the handler casts [target] to the type it expects.
 */
class CallbackAdapter(val target: Any)
