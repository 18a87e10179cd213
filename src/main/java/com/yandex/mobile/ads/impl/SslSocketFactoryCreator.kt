package com.yandex.mobile.ads.impl

import android.content.Context
import javax.net.ssl.SSLSocketFactory

/** Makes the socket factory of the SDK's HTTPS connections; null keeps the platform's own. */
interface SslSocketFactoryCreator {
    fun createSocketFactory(context: Context): SSLSocketFactory?
}
