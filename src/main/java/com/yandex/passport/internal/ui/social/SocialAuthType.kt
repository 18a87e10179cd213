/*
 * Closed set of authentication variants, each passing a fixed string key to the base class and
 * holding only its own payload: an Intent, nullable strings, or nothing.
 */
package com.yandex.passport.internal.ui.social

import android.content.Intent

internal sealed class SocialAuthType(val key: String) {

    data class NativeSocial(val nativeSocialIntent: Intent) : SocialAuthType("native_social")
    data class BrowserSocial(val nativeApplication: String?) : SocialAuthType("browser_social")
    object BrowserMail : SocialAuthType("browser_mail")
    data class NativeMail(val nativeSocialIntent: Intent) : SocialAuthType("native_mail_oauth")
    object WebViewMail : SocialAuthType("webview_mail")
    data class NativeMailPassword(val primaryDisplayName: String?) : SocialAuthType("native_mail_password")
    /**
     * Only variant with two fields, and both may be null.
     */
    data class WebViewSocial(val nativeApplication: String?, val trackId: String?) :
        SocialAuthType("webview_social")
}
