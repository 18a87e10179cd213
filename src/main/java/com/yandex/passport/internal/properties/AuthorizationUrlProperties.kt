package com.yandex.passport.internal.properties

import android.os.Parcelable
import com.yandex.passport.api.AccountUid
import com.yandex.passport.internal.entities.Uid
import kotlinx.parcelize.Parcelize

/**
 * What an authorization URL is asked for: the account to sign the web page in as, the page to
 * return to, the top-level domain of the host, and analytics values passed along with the request.
 */
@Parcelize
data class AuthorizationUrlProperties(
    val uid: Uid,
    val returnUrl: String,
    val tld: String,
    val externalAnalyticsMap: Map<String, String>,
) : Parcelable {

    class Builder {
        private lateinit var uid: Uid
        private lateinit var returnUrl: String
        private lateinit var tld: String
        private val externalAnalyticsMap = mutableMapOf<String, String>()

        fun setUid(uid: AccountUid): Builder = apply { this.uid = Uid.fromPassportUid(uid) }

        fun setReturnUrl(returnUrl: String): Builder = apply { this.returnUrl = returnUrl }

        fun setTld(tld: String): Builder = apply { this.tld = tld }

        /** The uid, return URL and top-level domain must have been set. */
        fun build(): AuthorizationUrlProperties = AuthorizationUrlProperties(
            uid = uid,
            returnUrl = returnUrl,
            tld = tld,
            externalAnalyticsMap = externalAnalyticsMap.toMap(),
        )
    }
}
