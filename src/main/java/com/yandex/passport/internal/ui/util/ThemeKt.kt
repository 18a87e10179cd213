/*
 * Maps each PassportTheme to a theme name or a style resource for transparent, legacy, auto-login
 * dialog and immersive screens. FOLLOW_SYSTEM, imported as SYSTEM, is first turned into LIGHT or
 * DARK from a configuration's night-mode bits and then mapped again, while VANILLA, imported as
 * CUSTOM, reuses light resources except where a Custom style exists.
 */
package com.yandex.passport.internal.ui.util

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import com.yandex.passport.R
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.PassportTheme.VANILLA as CUSTOM
import com.yandex.passport.api.PassportTheme.DARK
import com.yandex.passport.api.PassportTheme.LIGHT
import com.yandex.passport.api.PassportTheme.FOLLOW_SYSTEM as SYSTEM
import com.yandex.passport.common.util.AppContextProvider
import com.yandex.passport.internal.ui.BaseActivity
import com.yandex.passport.internal.ui.authsdk.AuthSdkActivity
import com.yandex.passport.internal.ui.base.GestureHost

fun getSystemTheme(context: Context): PassportTheme {
    // uiMode packs several fields; the mask keeps only the night bits, so the type part of the
    // mode does not affect the comparison.
    val nightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    // Any other value, such as an undefined night mode, falls through to LIGHT.
    return when(nightMode) {
        Configuration.UI_MODE_NIGHT_NO -> LIGHT
        Configuration.UI_MODE_NIGHT_YES -> DARK
        else -> LIGHT
    }
}

/**
 * SYSTEM here reads the application context's configuration rather than a caller's context.
 */
internal val PassportTheme.themeName: String
    get() = when(this) {
        LIGHT -> "light"
        DARK -> "dark"
        CUSTOM -> "light"
        // Recursion stops after one step because getSystemTheme returns only LIGHT or DARK.
        SYSTEM -> getSystemTheme(AppContextProvider.getApplicationContext()).themeName
    }

@StyleRes
internal fun PassportTheme.getTransparentParanjaTheme(context: AppCompatActivity): Int {
    return when(this){
        LIGHT ->  R.style.PassportNext_Theme_Light_Transparent_Paranja
        DARK ->  R.style.PassportNext_Theme_Dark_Transparent_Paranja
        CUSTOM ->  R.style.PassportNext_Theme_Custom_Transparent_Paranja
        // The activity is read only in this branch, as a Context for night mode.
        SYSTEM -> getSystemTheme(context).getTransparentParanjaTheme(context)
    }
}

@StyleRes
internal fun PassportTheme.getLegacyTheme(context: AuthSdkActivity): Int {
    return when(this) {
        LIGHT -> R.style.Passport_Theme_Light
        DARK -> R.style.Passport_Theme_Dark
        CUSTOM -> R.style.Passport_Theme_Light
        SYSTEM -> getSystemTheme(context).getLegacyTheme(context)
    }
}

@StyleRes
internal fun PassportTheme.getAutoLoginDialogTheme(context: GestureHost): Int {
    return when(this) {
        LIGHT -> R.style.Passport_Theme_AutoLoginDialog_Light
        DARK -> R.style.Passport_Theme_AutoLoginDialog_Dark
        CUSTOM -> R.style.Passport_Theme_AutoLoginDialog_Light
        SYSTEM -> getSystemTheme(context).getAutoLoginDialogTheme(context)
    }
}

@StyleRes
internal fun PassportTheme.getImmersiveTheme(context: BaseActivity): Int {
    return when(this) {
        LIGHT -> R.style.PassportNext_Theme_Light_Immersive
        DARK -> R.style.PassportNext_Theme_Dark_Immersive
        CUSTOM -> R.style.PassportNext_Theme_Custom_Immersive
        SYSTEM -> getSystemTheme(context).getImmersiveTheme(context)
    }
}
