/*
 * Packs several small callbacks into one class: the constructor's kind picks which branch runs,
 * and owner and argument carry the captured values that each branch casts back to the type it
 * expects. As a retry click listener it reloads an image through an ImageLoadController. As a
 * value mapper it either builds a task from a bitmap, or from a url when no bitmap arrives, or
 * builds a browser intent for binding a social account. As a listener event it relays video
 * decoder events to analytics listeners or hands data to iw.t.
 */
package app.image

import app.dispatch.CallbackDispatcher
import app.function.SelectorFunction

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import com.yandex.mobile.ads.impl.en0
import com.yandex.mobile.ads.impl.iw
import com.yandex.mobile.ads.impl.jy
import com.yandex.mobile.ads.impl.rb_2
import com.yandex.passport.internal.network.requester.ResultCallable as A_2
import com.yandex.passport.internal.network.requester.ImageLoadingClient as B_2
import com.yandex.passport.internal.network.requester.ValueCallable as z_2
import com.yandex.passport.internal.ui.social.authenticators.BrowserSocialBindAuthenticator as i_2
import com.yandex.passport.legacy.lx.ValueMapper
import com.yandex.passport.legacy.lx.MapTask as l_2
import com.yandex.passport.legacy.lx.Task as m_2
import com.yandex.passport.legacy.lx.MapTask as n_2
import com.yandex.rhythm.core.view.LoadingView

import com.google.android.exoplayer2.analytics.AnalyticsListener as b_2

import com.google.android.exoplayer2.util.ListenerSet as p_2

/**
 * Kind must match the runtime types of owner and argument for the branch it selects, otherwise the
 * casts throw ClassCastException.
 */
class TaskDispatcher(
    val owner: Any?,
    private val kind: Int, // selects which callback this instance stands for
    val argument: Any?
) : LoadingView.OnRetryClickListener, en0.a_2, ValueMapper, p_2.Event<Any> {

    /** Kind 0: a retry click loads the image at argument again with the owning controller. */
    override fun onRetryClick() {
        (owner as ImageLoadController).load(argument as String)
    }

    /**
     * Kind 2 yields a task for an image; every other kind yields a browser intent, with o taken as
     * the Context.
     */
    override fun map(o: Any?): Any? {
        when (kind) {
            2 -> {
                val bitmap = o as Bitmap?
                val client = owner as B_2
                // Without a bitmap the url in argument is loaded through the client, the result is
                // mapped with SelectorFunction(7), and a CallbackDispatcher of kind 4 for the same
                // client and url is chained on; with a bitmap only that bitmap is wrapped and the
                // url goes unused.
                return if (bitmap == null) {
                    val url = argument as String
                    val loadCallable = A_2(client, 0, url)
                    val loadTask = m_2(loadCallable)
                    val mapper = SelectorFunction(7)
                    val mappedTask = n_2(loadTask, mapper)
                    val continuation = CallbackDispatcher(client, 4, url)
                    l_2(mappedTask, continuation)
                } else {
                    val bitmapCallable = z_2(bitmap)
                    m_2(bitmapCallable)
                }
            }
            else -> {
                // builds the social broker start intent
                val context = o as Context
                val authenticator = owner as i_2
                val codeVerifier = argument as String
                // The frontend client is chosen for the primary environment of the authenticator's
                // filter, and its base url starts the request url.
                val environment = authenticator.properties.filter.primaryEnvironment
                val client = authenticator.clientChooser.getFrontendClient(environment)
                val socialProvider = authenticator.socialConfiguration.providerCode()
                val returnPath = com.yandex.passport.internal.ui.browser.getSocialRedirectPrefix(context)
                val token = authenticator.masterToken.requireValue()
                // Under PKCE only the derived challenge goes into this url; the S256 method tells
                // the server the challenge is the SHA-256 hash of the verifier, which is presented
                // later to prove the same client made both requests.
                val codeChallenge = com.yandex.passport.internal.util.Pkce.codeChallenge(codeVerifier)
                val clientEnvironment = client.environment

                val authUrl = client.baseUrl.toUri().buildUpon()
                    .appendEncodedPath("broker2/start")
                    .appendQueryParameter("bind", "1")
                    .appendQueryParameter("yandex_token", token)
                    .appendQueryParameter("consumer", client.applicationDetails.primary)
                    .appendQueryParameter("provider", socialProvider)
                    .appendQueryParameter("retpath", returnPath)
                    .appendQueryParameter("place", "query")
                    .appendQueryParameter("display", "touch")
                    .appendQueryParameter("code_challenge", codeChallenge)
                    .appendQueryParameter("code_challenge_method", "S256")
                    .appendQueryParameter("passthrough_errors", "UserDeniedError")
                    .toString()

                // The assembled url is parsed back into a Uri and handed with the context to
                // createIntent2 to produce the intent returned by map.
                return com.yandex.passport.internal.ui.browser.createIntent2(context, Uri.parse(authUrl), null, false)
            }
        }
    }

    /**
     * As a listener event this runs once for each listener it is sent to, with parameter being
     * that listener.
     */
    override fun invoke(parameter: Any) {
        when (kind) {
            1 -> {
                val data = argument as jy
                val value = parameter as rb_2
                iw.t(owner as rb_2.a_2, data, value)
            }
            4 -> {
                val analyticsListener = parameter as b_2
                (owner as b_2.EventTime)
                val exception = argument as Exception
                // Forwards the stored exception as a video codec error for that event time.
                analyticsListener.onVideoCodecError(owner, exception)
            }
            else -> {
                val analyticsListener = parameter as b_2
                (owner as b_2.EventTime)
                val message = argument as String
                // Forwards the decoder name held in argument as a video decoder release for that
                // event time.
                analyticsListener.onVideoDecoderReleased(owner, message)
            }
        }
    }
}
