// Stand-in for the maker's DI library annotation (not the real library): marks a component and,
// through [Builder], its factory.
package com.yandex.yatagan

import kotlin.reflect.KClass

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Component(
    val isRoot: Boolean = true,
    val modules: Array<KClass<*>> = [],
    val dependencies: Array<KClass<*>> = [],
    val variant: Array<KClass<*>> = [],
) {
    @Target(AnnotationTarget.CLASS)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Builder
}
