package mvi

/**
 * A part of a screen that shows the store's state of type [S].
 */
interface Slab<S>
