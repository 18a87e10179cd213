/*
 * Groups the HTTP client, JSON codec, account provider and arguments, and derives a request-URL
 * provider from the arguments and a fixed endpoint.
 */
package app.dorrovio

import app.util.IntentFactory
import app.playback.GsonJsonCodec
import okhttp3.OkHttpClient

internal class ManifestSource(
    val okHttpClient: OkHttpClient,
    val jsonConverter: GsonJsonCodec,
    val accountProvider: IntentFactory,
    val dorroVioArguments: DorroVioArguments,
) {

    /**
     * Built at construction, so the endpoint and arguments stay fixed for this instance's life.
     */
    val requestUrlProvider = VhRequestUrlProvider(
        arguments = dorroVioArguments,
        endpointUrl = endpoint,
        baseUrlProvider = DefaultRequestUrlProvider()
    )

    companion object {

        private const val endpoint = "https://video-frontend.example/player"

        val disabledStatuses = listOf(
            "DISABLED_BY_FILE_MODERATION_STATUS",
            "DISABLED_BY_PRIVACY_MODERATION_STATUS",
        )
    }
}
