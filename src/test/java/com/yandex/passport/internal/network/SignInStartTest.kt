/*
 * Sends the sign-in start request, built by the app's own request classes, to a local sign-in
 * server reached through a URL override. It checks the parsed reply for a known and an unknown
 * login, and the logged request line. A second test checks how the base URL is chosen when the
 * override is blank.
 */
package com.yandex.passport.internal.network

import org.robolectric.RuntimeEnvironment
import com.yandex.passport.api.Environment2
import com.yandex.passport.api.UrlType
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.requester.BundleMobileStartRequest
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.passport.PassportServer

@RunWith(RobolectricTestRunner::class)
class SignInStartTest {

    /**
     * Builds the PRODUCTION client and fills a form request with BundleMobileStartRequest and the
     * common query. It sends the request with a plain OkHttpClient and parses the body with the
     * client's JSON instance.
     */
    private fun start(server: PassportServer, login: String): kotlinx.serialization.json.JsonObject {
        // The URL override points the production environment at the sign-in service on this machine.
        val overrides = UrlOverrideResolver(mapOf((UrlType.BACKEND to Environment2.PRODUCTION) to server.baseUrl))
        val client = NetworkClientFactory(BaseUrlDispatcherImpl(overrides)).createClient(Environment.PRODUCTION)
        val builder = FormRequestBuilder(client.baseUrl)
        BundleMobileStartRequest(login, false, false, "x-id", "x-secret", "id", "secret", "en", null, emptyMap())
            .invoke(builder)
        // Adds the shared backend query parameters to the same builder before it is built.
        CommonBackendQuery(RuntimeEnvironment.getApplication()).execute(builder)
        val body = OkHttpClient().newCall(builder.build()).execute().use { it.body!!.string() }
        return client.json.parseToJsonElement(body).jsonObject
    }

    @Test
    fun startOfSignInReachesTheServiceSetByTheUrlOverride() {
        PassportServer().use { server ->
            server.addAccount("ann.smith", "secret")

            // The login differs in case from the stored ann.smith, yet the reply says it can
            // authorize.
            val known = start(server, "Ann.Smith")
            assertEquals("ok", known["status"]!!.jsonPrimitive.content)
            assertTrue(known["can_authorize"]!!.jsonPrimitive.boolean)
            assertTrue(known["track_id"]!!.jsonPrimitive.content.isNotEmpty())
            assertFalse(start(server, "nobody")["can_authorize"]!!.jsonPrimitive.boolean)

            // The first log entry is the Ann.Smith request, as it was sent first.
            val request = server.log.first()
            assertTrue(request, request.startsWith("POST 2/bundle/mobile/start/?"))
            assertTrue(request, request.contains("app_platform=android"))
        }
    }

    @Test
    fun baseUrlFallsBackToBackendHostThenEnvironmentDefault() {
        // A blank override of one space is not used. The first dispatcher falls back to
        // backendHost with https prefixed, and the second, given no host, falls back to the
        // TESTING environment's default URL.
        val none = UrlOverrideResolver(mapOf((UrlType.BACKEND to Environment2.PRODUCTION) to " "))
        assertEquals("https://host.test", BaseUrlDispatcherImpl(none, backendHost = "host.test").getBaseUrl(Environment.PRODUCTION))
        assertEquals("https://test.login-api.example", BaseUrlDispatcherImpl(none).getBaseUrl(Environment.TESTING))
    }
}
