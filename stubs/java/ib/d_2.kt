// Stand-in for a shrunk DivKit class (not available): the expression resolver.
package ib

/** Resolves the variables expressions read. */
interface d_2

/** An expression that gives its value through a resolver (`a`). */
fun interface Expression<T> {
    fun a(resolver: d_2): T
}
