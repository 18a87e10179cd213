package com.yandex.passport.sloth.ui.string

/**
 * The texts that the sloth's own screen shows; the host resolves each to a string resource
 * through [StringIdResolver.findIdFor].
 */
enum class SlothStringKey {
    LoadingError,
    ClientError,
    ConnectionError,
    BackButtonTitle,
    FatalError,
    FatalErrorButton,
    DebugInfo,
    ErrorRetry,
}
