package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

/**
 * What the user asked of the logout sheet (see LogoutBottomsheetViewModel.wish): close it with its
 * button or with back, log out of this app only, log out on the whole device, or delete the
 * account.
 */
enum class BackButtonBinder {
    CLOSE_BUTTON,
    BACK_PRESSED,
    LOGOUT_YANDEX,
    LOGOUT_DEVICE,
    DELETE,
}
