/*
 * Joins two modifiers into one chain in which the outer's elements come before the inner's.
 * Folding, predicate checks and the string form all visit outer and then inner, and equality
 * compares both halves in order.
 */
package app.compose.modifier

class CombinedModifier(
    val outer: Modifier,
    val inner: Modifier
) : Modifier {

    /**
     * The outer fold's result becomes the starting value for the inner fold, so each element is
     * visited in outer-then-inner order.
     */
    override fun <R> foldElements(initial: R, operation: (R, Element) -> R): R {
        return inner.foldElements(
            outer.foldElements(
                initial,
                operation,
            ),
            operation,
        )
    }

    override fun allElements(predicate: (Element) -> Boolean): Boolean {
        // Short-circuits, so inner is never checked once outer fails.
        return outer.allElements(predicate) && inner.allElements(predicate)
    }

    override fun equals(other: Any?): Boolean =
        other is CombinedModifier && outer == other.outer && inner == other.inner

    override fun hashCode(): Int = outer.hashCode() + 31 * inner.hashCode()

    override fun toString(): String = "[" +
            foldElements("", ElementToStringFn) +
            "]"

    /**
     * Joins element strings with ", " and writes the first element alone.
     */
    private object ElementToStringFn : (String, Element) -> String {
        override fun invoke(acc: String, element: Element): String =
            if (acc.isEmpty()) {
                element.toString()
            } else {
                "$acc, $element"
            }
    }
}
