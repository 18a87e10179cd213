package com.yandex.passport.internal.sso.announcing

/**
 * Announcements of account changes between the apps that share accounts (SSO).
 */
class SsoAnnouncer {

    /** Where an announcement reached this app from. */
    enum class Source {
        /** The broadcast receiver that hears other apps' announcements. */
        RECEIVER,
    }
}
