package com.yandex.passport.internal

import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent

/**
 * A start-up step of the passport process (launched without a dispatcher of its own). The tree
 * holds none of its work, so it only keeps the component it was given.
 */
internal class GenericResultCallback(val component: PassportProcessGlobalComponent)
