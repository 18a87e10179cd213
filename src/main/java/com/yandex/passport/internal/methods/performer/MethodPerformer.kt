package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.methods.PassportMethod

/**
 * Performs one kind of provider method; the result is what goes back to the calling app (usually
 * a Result).
 */
interface MethodPerformer {
    fun perform(method: PassportMethod): Any?
}
