/*
 * Holds the application and OkHttpClient that the Coil loader is built from.
 */
package app.image2

import android.app.Application
import okhttp3.OkHttpClient

class CoilImageLoaderFactory(
    val application: Application,
    val okHttpClient: OkHttpClient,
)
