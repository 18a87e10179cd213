package com.yandex.passport.internal.ui.social.gimap

import com.yandex.passport.api.ProviderToken

/**
 * Mail services that have a sign-in of their own, found by the domain of the address; [OTHER] is
 * any other mail server, signed in to with its IMAP/SMTP settings. [code] is the provider code of
 * the mail account (see [ProviderToken]).
 */
enum class MailProvider(val code: String, private val domains: Set<String>) {
    GOOGLE(ProviderToken.MAILISH_GOOGLE.code, setOf("gmail.com", "googlemail.com")),
    MAILRU(ProviderToken.MAILISH_MAILRU.code, setOf("mail.ru", "inbox.ru", "list.ru", "bk.ru")),
    MICROSOFT(ProviderToken.MAILISH_MICROSOFT.code, setOf("outlook.com", "hotmail.com", "live.com", "msn.com")),
    YAHOO(ProviderToken.MAILISH_YAHOO.code, setOf("yahoo.com")),
    RAMBLER(ProviderToken.MAILISH_RAMBLER.code, setOf("rambler.ru", "lenta.ru", "autorambler.ru", "myrambler.ru", "ro.ru")),
    OTHER(ProviderToken.MAILISH_OTHER.code, emptySet());

    companion object {
        /** The service whose domain [host] is, or null when no known service uses it. */
        @JvmStatic
        fun fromHost(host: String): MailProvider? {
            val domain = host.trim().lowercase()
            return values().firstOrNull { domain in it.domains }
        }
    }
}
