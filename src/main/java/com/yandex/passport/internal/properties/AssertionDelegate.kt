package com.yandex.passport.internal.properties

/**
 * Receives the SDK's failed internal assertions.
 */
interface AssertionDelegate
