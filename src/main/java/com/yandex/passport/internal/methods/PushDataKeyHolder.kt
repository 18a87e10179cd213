/*
 * A singleton AccountBindingLambda that adds no members of its own.
 */
package com.yandex.passport.internal.methods

internal object PushDataKeyHolder : AccountBindingLambda()
