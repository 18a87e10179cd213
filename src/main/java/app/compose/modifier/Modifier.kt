package app.compose.modifier

import androidx.compose.runtime.Composer
import kotlinx.coroutines.Job

/**
 * An ordered chain of elements: an element is one link, [then] joins two chains (outer first) and
 * the companion is the empty chain.
 */
interface Modifier {
    fun <R> foldElements(initial: R, operation: (R, Element) -> R): R

    fun allElements(predicate: (Element) -> Boolean): Boolean

    infix fun then(other: Modifier): Modifier =
        if (other === Modifier) this else CombinedModifier(this, other)

    interface Element : Modifier {
        override fun <R> foldElements(initial: R, operation: (R, Element) -> R): R = operation(initial, this)

        override fun allElements(predicate: (Element) -> Boolean): Boolean = predicate(this)
    }

    companion object : Modifier {
        override fun <R> foldElements(initial: R, operation: (R, Element) -> R): R = initial

        override fun allElements(predicate: (Element) -> Boolean): Boolean = true

        override infix fun then(other: Modifier): Modifier = other

        override fun toString(): String = "Modifier"
    }
}

/** The link type of a chain, as [CombinedModifier] names it. */
typealias Element = Modifier.Element

object ModifierHelper {
    /** Expands every [ComposedModifier] of the chain in place; a chain without one is returned as is. */
    fun materialize(modifier: Modifier, composer: Composer): Modifier =
        if (modifier.allElements(NotComposedPredicate)) modifier
        else modifier.foldElements(Modifier as Modifier, ComposedFoldFn(composer))
}

/** A running session of [withSessionCancellingPrevious]: its job and the value made for it. */
class SessionHolder<T>(val job: Job, val value: T)
