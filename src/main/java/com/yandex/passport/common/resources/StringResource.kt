package com.yandex.passport.common.resources

import com.yandex.passport.common.util.AppContextProvider

/** A string named by its resource id; it is read from the application context. */
data class StringResource(val id: Int) {

    companion object {
        @JvmStatic
        fun getString(id: Int): String = AppContextProvider.get().getString(id)
    }
}
