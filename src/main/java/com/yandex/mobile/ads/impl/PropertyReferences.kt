/*
 * Creates a Kotlin property reference for a single-receiver property from its owner class, name,
 * JVM signature and flags, through Kotlin's Reflection factory.
 */
package com.yandex.mobile.ads.impl

import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty1

fun createPropertyReference(owner: Class<*>, name: String, signature: String, flags: Int): KProperty1<*, *> {
    return Reflection.property1(PropertyReference1Impl(owner, name, signature, flags))
}
