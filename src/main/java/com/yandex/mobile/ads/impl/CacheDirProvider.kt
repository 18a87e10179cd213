package com.yandex.mobile.ads.impl

import android.content.Context
import java.io.File

/** The ads SDK's folders under the app's cache folder. */
internal object CacheDirProvider {
    fun getCacheDir(context: Context, name: String): File = File(context.cacheDir, name).apply { mkdirs() }
}
