/*
 * Wraps an application id string in its own type, with no checks.
 */
package com.yandex.passport.internal.flags.experiments

internal class ExperimentsAppId(val appId: String)
