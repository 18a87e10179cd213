/*
 * Wraps an AppMetrica reporter, exposed as the public reporter property, with no other members.
 */
package com.yandex.passport.internal.autologin

import com.yandex.passport.internal.impl.LimitedPassportApi
import io.appmetrica.analytics.IReporterYandex

internal class AutologinReporter(
    passportApi: LimitedPassportApi,
    val reporter: IReporterYandex
) {

}
