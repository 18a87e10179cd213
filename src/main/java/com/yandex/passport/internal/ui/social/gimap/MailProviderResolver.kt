package com.yandex.passport.internal.ui.social.gimap

import com.yandex.passport.internal.Environment

/**
 * Finds the mail service of a whole address when its domain alone does not tell (e.g. a domain
 * whose mail a known service hosts); blocking. [MailProvider.OTHER] when no known service hosts it.
 */
fun interface MailProviderResolver {
    fun resolve(environment: Environment, email: String): MailProvider
}
