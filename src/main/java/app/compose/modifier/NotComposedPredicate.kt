/*
 * A predicate that is true for any element except a ComposedModifier.
 */
package app.compose.modifier

object NotComposedPredicate : (Modifier.Element) -> Boolean {
    override fun invoke(it: Modifier.Element): Boolean =
        it !is ComposedModifier
}
