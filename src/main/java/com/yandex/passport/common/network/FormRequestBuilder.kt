/*
 * Builds a POST request whose body is collected from added fields, url-encoded unless buildBody is
 * overridden.
 */
package com.yandex.passport.common.network

import okhttp3.FormBody
import okhttp3.Request
import okhttp3.RequestBody

internal open class FormRequestBuilder(baseUrl: String) : BaseRequestBuilder(baseUrl) {

    private val formBuilder = FormBody.Builder()

    /**
     * This is final, so subclasses can change only the body, through buildBody; the URL is built
     * here, after all path and query calls.
     */
    final override fun build(): Request {
        val url = urlBuilder.build()
        requestBuilder.url(url)
        requestBuilder.post(buildBody())

        return requestBuilder.build()
    }

    /**
     * Null values are skipped; it is open so a subclass can send fields to another body.
     */
    open fun addField(name: String, value: String?) {
        if (value != null) {
            formBuilder.add(name, value)
        }
    }

    fun addFields(map: Map<String, String>) {
        map.forEach { (key, value) -> addField(key, value) }
    }

    protected open fun buildBody(): RequestBody {
        return formBuilder.build()
    }
}
