/*
 * Decodes a response body with the charset named in its headers, falling back to UTF-8 when
 * parsing or decoding throws. A null body yields null.
 */
package com.yandex.mobile.ads.impl

class StringResponseConverter : ResponseConverter {

    override fun convertResponse(networkResponse: NetworkResponse2): String? {
        val data = networkResponse.body().data()
        return data?.let {
            try {
                String(data, HeaderUtils.parseCharset(networkResponse.headers()))
            } catch (e: Exception) {
                String(data, Charsets.UTF_8)
            }
        }
    }
}
