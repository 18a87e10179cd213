package functions

/**
 * A function of three arguments, as the binding inflaters take (inflater, parent, attachToParent).
 */
typealias TriFunction<A, B, C, R> = (A, B, C) -> R
