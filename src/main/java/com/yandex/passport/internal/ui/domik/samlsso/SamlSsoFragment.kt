package com.yandex.passport.internal.ui.domik.samlsso

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.di.domikServices
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import com.yandex.passport.sloth.url.UrlChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The SAML SSO sign-in screen: its arguments hold the auth track ("track") and the identity
 * provider's sign-in page ("auth_url_param"), which it shows in a web view. As the web sign-in's
 * pages do, the provider's page leads back to the sign-in service's finish page; with status "ok"
 * the service's session cookie signs the account in, and the activity, a [SamlSsoListener], gets
 * it. Another finish, or a failed sign-in, is as going back.
 */
internal class SamlSsoFragment : Fragment() {

    private val urlChecker = UrlChecker()

    private var finished = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) = onPage(request.url)

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    onPage(Uri.parse(url))
                }
            }
            loadUrl(checkNotNull(requireArguments().getString("auth_url_param")) { "no auth url" })
        }

    /** True where [url] is the service's finish page, which ends the screen once. */
    private fun onPage(url: Uri): Boolean {
        if (!urlChecker.isFinish(url)) return false
        if (finished) return true
        finished = true
        val track = checkNotNull(requireArguments().getParcelable<AuthTrack>("track")) { "no track" }
        val cookies = CookieManager.getInstance().getCookie(url.toString())
        if (!urlChecker.isSuccess(url) || cookies == null) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
            return true
        }
        val request = AuthByCookieUseCase.AuthByCookieRequest(
            Cookie(track.properties.filter.environment, url.toString(), cookies),
            AnalyticsFromValue.AUTH_BY_COOKIE,
            url.getQueryParameter("track_id"),
        )
        val useCase = PassportDi.getPassportProcessGlobalComponent().domikServices.authByCookieUseCase
        // The sign-in blocks the thread that it runs on, so it runs off the main thread.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { useCase.execute(request) }.fold(
                onSuccess = { (requireActivity() as SamlSsoListener).onAccountReady(track, it) },
                onFailure = { requireActivity().onBackPressedDispatcher.onBackPressed() },
            )
        }
        return true
    }

    companion object {
        @JvmField
        val TAG: String = SamlSsoFragment::class.java.canonicalName!!
    }
}
