/*
 * Turns the form builder into a multipart/form-data POST: fields and files go into one multipart
 * body, which buildBody hands to the parent's final build.
 */
package com.yandex.passport.common.network

import okhttp3.MultipartBody
import okhttp3.RequestBody

internal class MultipartRequestBuilder(baseUrl: String) : FormRequestBuilder(baseUrl) {

    private val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

    /**
     * Fields go into the multipart body instead of the parent's form body.
     */
    override fun addField(name: String, value: String?) {
        if (value != null) {
            multipartBuilder.addFormDataPart(name, value)
        }
    }

    fun addFile(name: String, fileName: String, body: RequestBody) {
        multipartBuilder.addFormDataPart(name, fileName, body)
    }

    override fun buildBody(): RequestBody {
        return multipartBuilder.build()
    }
}
