package com.yandex.passport.internal.ui.domik

/**
 * The screens that may follow a finished login to complete the account; a result lists those to
 * skip.
 */
enum class FinishRegistrationActivities {
    SOCIAL_REGISTRATION,
    BIND_PHONE,
}
