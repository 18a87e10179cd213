/*
 * A fold step that rebuilds a modifier chain. Each ComposedModifier is replaced by the
 * materialized result of running its compose function with the composer, and every other element
 * passes through unchanged.
 */
package app.compose.modifier

import androidx.compose.runtime.Composer

class ComposedFoldFn(
    private val composer: Composer
) : (Modifier, Modifier.Element) -> Modifier {
    override fun invoke(acc: Modifier, element: Modifier.Element): Modifier {
        val next = when (element) {
            is ComposedModifier -> {
                ModifierHelper.materialize(
                    element.composeFunction.invoke(
                        Modifier,
                        composer,
                        0
                    ),
                    composer
                )
            }

            else -> element
        }
        // Appends in fold order, so the rebuilt chain keeps the original element order.
        return acc.then(next)
    }
}
