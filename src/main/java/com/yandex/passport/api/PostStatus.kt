package com.yandex.passport.api

/** How a host app asks the login screens to look; the SDK copies it into its visual properties. */
interface PostStatus {
    val isBranded: Boolean
    val isFullscreen: Boolean
    val visualStyle: String?
    val isPlusEnabled: Boolean
    val subtitle: String?
    val title: String?
    val message: String?
    val buttonText: String?
    val isFooterVisible: Boolean
    val isShadowVisible: Boolean
    val backgroundUrl: String?
    val accountList: AccountListOptions
    val progress: ResponseWithDate
    val isSocialEnabled: Boolean
}
