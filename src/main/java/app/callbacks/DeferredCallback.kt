package app.callbacks

/** A callback handed on later; a merged task only checks a value is one. */
interface DeferredCallback
