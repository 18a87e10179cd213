package com.yandex.passport.internal.impl

/**
 * The part of the login SDK's API that a process without the full SDK may use; the autologin
 * screens are handed it.
 */
internal interface LimitedPassportApi
