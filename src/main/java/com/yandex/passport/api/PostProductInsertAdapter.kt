package com.yandex.passport.api

/** What the logout flow is asked: the account, the look, and whether it may leave the device. */
interface PostProductInsertAdapter {
    val uid: AccountUid
    val theme: PassportTheme
    val source: String?
    val isWhiteLabel: Boolean
    val canLogoutOnDevice: Boolean
    val progressProperties: ResponseWithDate

    interface Builder : PostProductInsertAdapter {
        override var uid: AccountUid
        override var theme: PassportTheme

        /** Lets the logout also remove the account from the device. */
        fun enableLogoutOnDevice()
    }
}
