package app.image2

import com.yandex.rhythm.RhythmApplication
import okhttp3.OkHttpClient

/**
 * Supplies the application context and the HTTP client the Coil loader is built from.
 */
class CoilImageLoaderFactory(
    val application: RhythmApplication,
    val okHttpClient: OkHttpClient,
)
