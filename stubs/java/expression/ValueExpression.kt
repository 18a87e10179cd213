// Stand-in for the maker's layout DSL (not available): an expression of a layout model, and what
// it is evaluated against. Only the members that the app's binders call.
package expression

/** What expressions read their variables from. */
interface ValueResolver

/** A model value that is known once it is evaluated against a [ValueResolver]. */
fun interface ValueExpression<T> {
    fun evaluate(resolver: ValueResolver): T
}
