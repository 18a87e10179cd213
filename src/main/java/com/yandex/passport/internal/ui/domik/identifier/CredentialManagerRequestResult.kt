package com.yandex.passport.internal.ui.domik.identifier

/**
 * What the system credential manager returned for the identifier screen: the picked [login] and,
 * when sign-in by link is offered, the [magicLink] with the delays between its validation checks.
 */
class CredentialManagerRequestResult(
    val login: String,
    val magicLink: String?,
    val validationDelaysMillis: List<Long>?,
)
