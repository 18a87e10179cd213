/*
 * Tags where an authorization came from, so the token and the saved account are reported with
 * their source. The companion holds the fixed tags, and fromLogin derives a copy that carries the
 * login-SDK flag. As a data class, two tags are equal when both the string and the flag match.
 * Parceling writes the string first, then the flag as an int.
 */
package com.yandex.passport.internal.analytics

import android.os.Parcel
import android.os.Parcelable

/**
 * Where an authorization came from, reported with the token and the saved account.
 * [fromLoginSdk] marks a login started through the login SDK.
 */
data class AnalyticsFromValue(
    val fromValue: String,
    val fromLoginSdk: Boolean = false,
) : Parcelable {

    /**
     * Returns a copy and leaves the receiver as it was. For example, SOCIAL.fromLogin(true) gives
     * ("social", true), while SOCIAL stays ("social", false).
     */
    fun fromLogin(fromLoginSdk: Boolean): AnalyticsFromValue = copy(fromLoginSdk = fromLoginSdk)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fromValue)
        // Written as 1 or 0; when reading, any nonzero value counts as true.
        dest.writeInt(if (fromLoginSdk) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnalyticsFromValue> {
            // Reads in the order written. A null string throws on the !!.
            override fun createFromParcel(parcel: Parcel) =
                AnalyticsFromValue(parcel.readString()!!, parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<AnalyticsFromValue>(size)
        }

        /**
         * Every predefined tag keeps fromLoginSdk false; use fromLogin to set it.
         */
        @JvmField val DEFAULT = AnalyticsFromValue("default")
        @JvmField val SOCIAL = AnalyticsFromValue("social")
        @JvmField val WEB_SOCIAL = AnalyticsFromValue("web_social")
        @JvmField val NATIVE_SOCIAL = AnalyticsFromValue("native_social")
        @JvmField val SLOTH = AnalyticsFromValue("sloth")
        @JvmField val LOGIN_TOTP = AnalyticsFromValue("login_totp")
        @JvmField val AUTH_BY_COOKIE = AnalyticsFromValue("auth_by_cookie")
        @JvmField val CREDENTIAL_MANAGER = AnalyticsFromValue("credential_manager")
        @JvmField val AUTHORIZE_BY_USER_CREDENTIALS = AnalyticsFromValue("authorize_by_user_credentials")
        @JvmField val AUTHORIZE_BY_RAW_JSON = AnalyticsFromValue("authorize_by_raw_json")
        @JvmField val AUTHORIZE_BY_COOKIE = AnalyticsFromValue("authorize_by_cookie")
        @JvmField val AUTHORIZE_BY_DEVICE_CODE = AnalyticsFromValue("authorize_by_device_code")
        @JvmField val AUTHORIZE_BY_TRACK_ID = AnalyticsFromValue("authorize_by_track_id")
        @JvmField val AUTHORIZE_BY_CODE = AnalyticsFromValue("authorize_by_code")
        @JvmField val ADD_ACCOUNT = AnalyticsFromValue("add_account")
        @JvmField val COMPLETE_SOCIAL = AnalyticsFromValue("complete_social")
        @JvmField val COMPLETE_LITE = AnalyticsFromValue("complete_lite")
        @JvmField val COMPLETE_NEOPHONISH = AnalyticsFromValue("complete_neophonish")
        @JvmField val REGISTRATION_SUGGESTED_ACCOUNT = AnalyticsFromValue("registration_suggested_account")
    }
}
