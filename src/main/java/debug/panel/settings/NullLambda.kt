/*
 * Function object that ignores its argument and always returns null, with one shared instance.
 */
package debug.panel.settings

class NullLambda : Function1<Any?, Any?> {
    override fun invoke(it: Any?) = null

    companion object {
        val instance = NullLambda()
    }
}
