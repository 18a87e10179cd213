// Stand-in for the maker's DI library entry point (not the real library): finds the component
// implementation written for a component interface, named `<package>.Yatagan$<Component>`, and asks
// it for its builder through its static `builder()` method, as the generated code does.
package com.yandex.yatagan

object Yatagan {

    /** [builderClass] is the component's nested factory/builder interface (`Component.Factory`). */
    @JvmStatic
    fun <T : Any> builder(builderClass: Class<T>): T {
        val component = builderClass.enclosingClass
            ?: throw IllegalArgumentException("$builderClass is not nested in a component")
        val implementationName = component.`package`.name + ".Yatagan$" + component.simpleName
        val implementation = Class.forName(implementationName, true, builderClass.classLoader)
        return builderClass.cast(implementation.getMethod("builder").invoke(null))
    }
}
