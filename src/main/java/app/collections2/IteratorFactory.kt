/*
 * Exposes a factory that opens a fresh iterator over the iterable on each call.
 */
package app.collections2

val Iterable<Any?>.iteratorFactory: () -> Iterator<Any?>
    get() = { iterator() }
