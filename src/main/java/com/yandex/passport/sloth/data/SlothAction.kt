/*
 * Describes what a sloth session is opened for as a sealed set of variants, each tied to one fixed
 * Type. The variants that log in or register share LoginAction and carry the host's login
 * properties, and the rest carry only what their page needs or nothing. Every variant is
 * Parcelable through Parcelize, and account fields go through the two parcelers at the end, so an
 * account read from a parcel is always an AccountUid.
 */
package com.yandex.passport.sloth.data

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.common.account.AccountInfo
import com.yandex.passport.common.account.Environment2
import com.yandex.passport.sloth.dependencies.SlothLoginProperties
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

/**
 * What a sloth session is opened for; [type] names it to the web page.
 */
sealed class SlothAction : Parcelable {

    abstract val type: Type

    /**
     * value is the name the web page gets: the start page sends it as the mode query parameter,
     * and it is quoted when no url can be built.
     */
    enum class Type(val value: String) {
        LOGIN("login"),
        REGISTRATION("registration"),
        RELOGIN("relogin"),
        PHONISH("phonish"),
        TURBO("turbo"),
        PHONE_CONFIRM("phone_confirm"),
        AUTH_SDK("auth_sdk"),
        AUTH_QR("auth_qr"),
        AUTH_QR_WITHOUT_QR("auth_qr_without_qr"),
        AUTH_QR_WITHOUT_QR_SLIDER("auth_qr_without_qr_slider"),
        WEB_URL_PUSH("web_url_push"),
        UPGRADE("upgrade"),
        USER_MENU("user_menu"),
        BEAR("bear"),
        ACCOUNT_DELETE_FOREVER("account_delete_forever"),
    }

    /** The variants that log an account in or create one, with the login properties of the host. */
    sealed class LoginAction : SlothAction() {
        /**
         * getUriParams adds these properties (source, theme, social, 2fa and others) to the start
         * page only for LoginAction variants; AuthSdk holds properties too but is not one, so they
         * are not added for it.
         */
        abstract val properties: SlothLoginProperties
    }

    @Parcelize
    data class Login(
        val userName: String?,
        override val properties: SlothLoginProperties,
        val canGoBack: Boolean,
    ) : LoginAction() {
        /**
         * type is a getter, not a constructor property, so Parcelize does not write it and each
         * variant's type is fixed by its class.
         */
        override val type get() = Type.LOGIN
    }

    @Parcelize
    data class Registration(
        override val properties: SlothLoginProperties,
        val canGoBack: Boolean,
    ) : LoginAction() {
        override val type get() = Type.REGISTRATION
    }

    @Parcelize
    @TypeParceler<AccountInfo, AccountInfoParceler>
    /**
     * The uid field goes through AccountInfoParceler, so after unparcelling it is an AccountUid
     * with the same environment and value.
     */
    data class Relogin(
        val uid: AccountInfo,
        override val properties: SlothLoginProperties,
        val userName: String?,
        val isAccountChangeAllowed: Boolean,
    ) : LoginAction() {
        override val type get() = Type.RELOGIN
    }

    @Parcelize
    data class Phonish(override val properties: SlothLoginProperties) : LoginAction() {
        override val type get() = Type.PHONISH
    }

    @Parcelize
    data class Turbo(
        val turboPhone: String?,
        val turboMailAddress: String?,
        val tuboFirstName: String?,
        val turboLastName: String?,
        override val properties: SlothLoginProperties,
    ) : LoginAction() {
        override val type get() = Type.TURBO
    }

    @Parcelize
    @TypeParceler<AccountInfo, AccountInfoParceler>
    data class PhoneConfirm(
        val uid: AccountInfo,
        override val properties: SlothLoginProperties,
        val phoneNumber: String?,
        val isEditable: Boolean,
    ) : LoginAction() {
        override val type get() = Type.PHONE_CONFIRM
    }

    @Parcelize
    @TypeParceler<AccountInfo?, NullableAccountInfoParceler>
    /**
     * selectedUid may be null, so it uses NullableAccountInfoParceler, which writes a presence
     * flag before the account.
     */
    data class AuthSdk(
        val clientId: String,
        val responseType: String,
        val properties: SlothLoginProperties,
        val selectedUid: AccountInfo?,
        val appId: String?,
        val forceConfirm: Boolean,
    ) : SlothAction() {
        override val type get() = Type.AUTH_SDK
    }

    @Parcelize
    object AuthQr : SlothAction() {
        override val type get() = Type.AUTH_QR
    }

    @Parcelize
    object AuthQrWithoutQr : SlothAction() {
        override val type get() = Type.AUTH_QR_WITHOUT_QR
    }

    @Parcelize
    object AuthQrWithoutQrSlider : SlothAction() {
        override val type get() = Type.AUTH_QR_WITHOUT_QR_SLIDER
    }

    @Parcelize
    @TypeParceler<AccountInfo, AccountInfoParceler>
    data class WebUrlPush(val uid: AccountInfo) : SlothAction() {
        override val type get() = Type.WEB_URL_PUSH
    }

    @Parcelize
    object Upgrade : SlothAction() {
        override val type get() = Type.UPGRADE
    }

    @Parcelize
    data class UserMenu(val theme: Theme) : SlothAction() {
        override val type get() = Type.USER_MENU
    }

    @Parcelize
    object Bear : SlothAction() {
        override val type get() = Type.BEAR
    }

    @Parcelize
    @TypeParceler<AccountInfo, AccountInfoParceler>
    data class AccountDeleteForever(val uid: AccountInfo, val theme: Theme) : SlothAction() {
        override val type get() = Type.ACCOUNT_DELETE_FOREVER
    }
}

/** An account travels as its environment and value and comes back as an [AccountUid]. */
internal object AccountInfoParceler : Parceler<AccountInfo> {
    /**
     * Reads in the order write writes, environment name then value; the name must match one of
     * Environment2's constants for valueOf.
     */
    override fun create(parcel: Parcel): AccountInfo =
        AccountUid(Environment2.valueOf(parcel.readString()!!), parcel.readLong())

    override fun AccountInfo.write(parcel: Parcel, flags: Int) {
        parcel.writeString(environment.name)
        parcel.writeLong(value)
    }
}

internal object NullableAccountInfoParceler : Parceler<AccountInfo?> {
    /**
     * A flag of 0 means null; any other flag is taken as present, and the account's two fields
     * follow.
     */
    override fun create(parcel: Parcel): AccountInfo? =
        if (parcel.readInt() == 0) null else AccountInfoParceler.create(parcel)

    override fun AccountInfo?.write(parcel: Parcel, flags: Int) {
        if (this == null) {
            // Example: null writes only the int 0, while an account writes 1, then its environment
            // name and its value.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The write extension is a member of AccountInfoParceler, so it is called inside with
            // to reuse the same layout.
            with(AccountInfoParceler) { write(parcel, flags) }
        }
    }
}
