package com.yandex.passport.common.util

import android.content.Context

/** Gives the application context kept in [ApplicationContextHolder]; it must have been set. */
object AppContextProvider {

    @JvmStatic
    fun get(): Context = checkNotNull(ApplicationContextHolder.applicationContext) { "Application context is not set" }

    @JvmStatic
    fun getContext(): Context = get()

    @JvmStatic
    fun getApplicationContext(): Context = get().applicationContext ?: get()
}
