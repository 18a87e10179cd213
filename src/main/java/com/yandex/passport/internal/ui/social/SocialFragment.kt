package com.yandex.passport.internal.ui.social

import androidx.fragment.app.Fragment

/**
 * The social login screen: its arguments hold the auth track ("track"), the social configuration
 * ("social-type"), "uid", "use-native" and, when an account exists, "master-account".
 */
internal class SocialFragment : Fragment() {

    companion object {
        @JvmField
        val TAG: String = SocialFragment::class.java.canonicalName!!
    }
}

/** The name the domik factory builds the social screen under. */
internal typealias SocialAuthFragment = SocialFragment
