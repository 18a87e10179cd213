/*
 * Carries one login request's settings through the SDK's screens and across processes. A value
 * comes from the Builder (directly, through fromBuilder, or copied from existing properties and
 * then changed), or from from, which keeps a LoginProperties as it is and otherwise copies only
 * the five fields that LoginOptions shares, leaving the rest at their defaults. Parcelling is done
 * by hand. writeToParcel and CREATOR must list the same fields in the same order, and the
 * Builder's build must pass its values in the constructor's order.
 */
package com.yandex.passport.internal.properties

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.AccountUid
import com.yandex.passport.api.LoginOptions
import com.yandex.passport.api.PageInsertAdapter
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.TurboAuthParams
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.toFilter

/**
 * The SDK's own form of the host app's [LoginOptions]; it travels between the SDK's screens.
 */
data class LoginProperties(
    override val theme: PassportTheme,
    override val uid: Uid?,
    override val loginHint: String?,
    override val source: String?,
    override val isNewUser: Boolean,
    val filter: Filter = Filter.DEFAULT,
    val isSettingsMode: Boolean = false,
    val settingsPath: String? = null,
    @JvmField val visualProperties: VisualProperties = VisualProperties.DEFAULT,
    val bindPhoneProperties: BindPhoneProperties? = null,
    val webAmProperties: WebAmProperties? = null,
    val turboAuthParams: TurboAuthParams? = null,
    val additionalActionRequest: String? = null,
    val isAccountSelected: Boolean = false,
    val uiProperties: LoginUiProperties = LoginUiProperties(),
    val socialRegistrationProperties: SocialRegistrationProperties = SocialRegistrationProperties(),
    /** The host's own legal text for the login screens' footer; null keeps the SDK's text. */
    val legalConfig: String? = null,
) : LoginOptions, Parcelable {

    /** Only a new account may be added: the properties ask for a new user. */
    val isAdditionOnlyRequired: Boolean get() = isNewUser

    /** Only a registration is offered; nothing asks for it alone. */
    val isRegistrationOnlyRequired: Boolean get() = false

    /** The signed-in account becomes the current one (the bouncer always sets it). */
    val setAsCurrent: Boolean get() = true

    /**
     * The login counts as the login SDK's own in the analytics (the social sign-in's fromLoginSdk);
     * no property sets it.
     */
    val isDebug: Boolean get() = false

    /** Gathers a login's properties; unset ones keep the defaults (light theme, any account). */
    class Builder() {
        /**
         * Theme, account, filter and visual properties are private and change only through their
         * setters, which convert the public API types; the other values are plain vars that
         * callers set directly.
         */
        private var theme = PassportTheme.LIGHT
        private var uid: Uid? = null
        private var filter = Filter.DEFAULT
        var isSettingsMode = false
        var settingsPath: String? = null
        private var visualProperties = VisualProperties.DEFAULT
        var loginHint: String? = null
        var isNewUser = false
        var isAccountSelected = false
        /** The source the login is reported under. */
        var analyticsSource: String? = null
        var additionalActionRequest: String? = null
        var bindPhoneProperties: BindPhoneProperties? = null
        var webAmProperties: WebAmProperties? = null
        var turboAuthParams: TurboAuthParams? = null
        var uiProperties = LoginUiProperties()
        var socialRegistrationProperties = SocialRegistrationProperties()
        var legalConfig: String? = null

        /** Starts from every value of [properties]. */
        constructor(properties: LoginProperties) : this() {
            // Every field is copied, so calling build on an untouched copy gives properties equal
            // to the original.
            theme = properties.theme
            uid = properties.uid
            filter = properties.filter
            isSettingsMode = properties.isSettingsMode
            settingsPath = properties.settingsPath
            visualProperties = properties.visualProperties
            loginHint = properties.loginHint
            isNewUser = properties.isNewUser
            isAccountSelected = properties.isAccountSelected
            // The builder holds the source as analyticsSource, and build passes it back as source.
            analyticsSource = properties.source
            additionalActionRequest = properties.additionalActionRequest
            bindPhoneProperties = properties.bindPhoneProperties
            webAmProperties = properties.webAmProperties
            turboAuthParams = properties.turboAuthParams
            uiProperties = properties.uiProperties
            socialRegistrationProperties = properties.socialRegistrationProperties
            legalConfig = properties.legalConfig
        }

        fun setTheme(theme: PassportTheme): Builder = apply { this.theme = theme }

        /**
         * A PageInsertAdapter from the public API is turned into the internal Filter here; the
         * other overload stores a Filter as it is.
         */
        fun setFilter(filter: PageInsertAdapter): Builder = apply { this.filter = filter.toFilter() }

        fun setFilter(filter: Filter): Builder = apply { this.filter = filter }

        /** The account the login screen starts with. */
        fun selectAccount(uid: AccountUid?): Builder = apply { this.uid = uid?.let { Uid.fromPassportUid(it) } }

        fun setVisualProperties(visualProperties: VisualProperties): Builder = apply { this.visualProperties = visualProperties }

        /**
         * Arguments go by position, in the constructor's order. Several neighbours share a type
         * (loginHint and analyticsSource are both String?), so swapping two of them would still
         * compile and would silently mix up the values.
         */
        fun build() = LoginProperties(
            theme, uid, loginHint, analyticsSource, isNewUser, filter, isSettingsMode, settingsPath, visualProperties,
            bindPhoneProperties, webAmProperties, turboAuthParams, additionalActionRequest, isAccountSelected,
            uiProperties, socialRegistrationProperties, legalConfig,
        )
    }

    /**
     * 0 means no file descriptors are written.
     */
    override fun describeContents() = 0

    /**
     * Each value is written in the constructor's order, and CREATOR reads it back in the same
     * order. A new field has to be added at the same position in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The theme travels as its enum name and is restored with valueOf, which throws if the
        // name matches no constant.
        dest.writeString(theme.name)
        dest.writeParcelable(uid, flags)
        dest.writeString(loginHint)
        dest.writeString(source)
        // Booleans travel as ints, 1 for true and 0 for false; the reader compares with 1.
        dest.writeInt(if (isNewUser) 1 else 0)
        // The filter writes its own fields inline, with no class name before them, so CREATOR
        // reads it through Filter.CREATOR directly rather than through readParcelable.
        filter.writeToParcel(dest, flags)
        dest.writeInt(if (isSettingsMode) 1 else 0)
        dest.writeString(settingsPath)
        dest.writeParcelable(visualProperties, flags)
        // writeParcelable also records a null, so readParcelable returns null for an unset
        // bind-phone, web or turbo value.
        dest.writeParcelable(bindPhoneProperties, flags)
        dest.writeParcelable(webAmProperties, flags)
        dest.writeParcelable(turboAuthParams, flags)
        dest.writeString(additionalActionRequest)
        dest.writeInt(if (isAccountSelected) 1 else 0)
        dest.writeParcelable(uiProperties, flags)
        dest.writeParcelable(socialRegistrationProperties, flags)
        dest.writeString(legalConfig)
    }

    /**
     * from returns the same instance when the options already are LoginProperties. Otherwise it
     * copies theme, uid, login hint, source and the new-user flag, converting the uid, and leaves
     * every other field at its default.
     */
    companion object {
        @JvmStatic
        fun from(options: LoginOptions): LoginProperties = options as? LoginProperties ?: LoginProperties(
            theme = options.theme,
            uid = options.uid?.let { Uid.fromPassportUid(it) },
            loginHint = options.loginHint,
            source = options.source,
            isNewUser = options.isNewUser,
        )

        /**
         * Same as calling build on the builder; it is static for Java callers.
         */
        @JvmStatic
        fun fromBuilder(builder: Builder): LoginProperties = builder.build()

        /**
         * Android finds the creator through a static field named CREATOR, hence JvmField.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoginProperties> {
            // Reads in the write order. The theme, visual, UI and social-registration values are
            // non-null fields that writeToParcel always writes, hence the !!, while the other
            // parcelables and strings may come back null.
            override fun createFromParcel(parcel: Parcel) = LoginProperties(
                PassportTheme.valueOf(parcel.readString()!!),
                parcel.readParcelable(Uid::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() == 1,
                Filter.CREATOR.createFromParcel(parcel),
                parcel.readInt() == 1,
                parcel.readString(),
                parcel.readParcelable(VisualProperties::class.java.classLoader)!!,
                parcel.readParcelable(BindPhoneProperties::class.java.classLoader),
                parcel.readParcelable(WebAmProperties::class.java.classLoader),
                parcel.readParcelable(TurboAuthParams::class.java.classLoader),
                parcel.readString(),
                parcel.readInt() == 1,
                parcel.readParcelable(LoginUiProperties::class.java.classLoader)!!,
                parcel.readParcelable(SocialRegistrationProperties::class.java.classLoader)!!,
                parcel.readString(),
            )

            // An array of nulls of the requested size, as Parcelable.Creator requires.
            override fun newArray(size: Int) = arrayOfNulls<LoginProperties>(size)
        }
    }
}
