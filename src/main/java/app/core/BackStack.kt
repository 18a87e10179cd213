/*
 * Holds a back stack as a mutable list of untyped destinations.
 */
package app.core

data class BackStack(
    val destinations: ArrayList<Any?>,
)
