/*
 * Pairs an Environment with the PassportAutoLoginPropertiesMethod.INSTANCE codec, which
 * ValueMethod uses for both key and writing.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.Environment

internal class EnvironmentMethod(environment: Environment) :
    ValueMethod<Environment>(PassportAutoLoginPropertiesMethod.INSTANCE, environment)
