/*
 * Names a component by its runtime class name unless overridden; implementers supply isReady.
 */
package app.player2

interface NamedComponent {
    val componentName: String get() = javaClass.name
    val isReady: Boolean
}
