package com.yandex.mobile.ads.impl

import android.view.View
import java.lang.ref.WeakReference

/** Shows a native ad's HTML media in its MRAID web view: the web view loads the media's page. */
internal class MraidWebViewAdapter(mraidWebView: MraidWebView) : MediaViewAdapter<MraidWebView, NativeMedia> {

    private val webViewReference = WeakReference(mraidWebView)

    override fun getView(): MraidWebView? = webViewReference.get()

    override fun showView(view: MraidWebView) {
        view.visibility = View.VISIBLE
    }

    override fun hideView() {
        getView()?.visibility = View.GONE
    }

    /** Loads the media's page, unless the web view shows it already (a web view from the cache). */
    override fun bindView(view: MraidWebView, data: NativeMedia) {
        val url = data.url ?: return
        if (view.url != url) view.loadUrl(url)
    }

    override fun bindAsset(asset: Asset<*>, viewConfigurator: ViewConfigurator, data: NativeMedia?) {
        getView()?.let { viewConfigurator.setViewTag(it, asset) }
    }

    override fun isValueValid(view: MraidWebView, data: NativeMedia): Boolean = data.url != null && view.url == data.url

    override fun updateView(view: MraidWebView, data: NativeMedia): Boolean {
        if (data.url == null) return false
        bindView(view, data)
        return true
    }
}
