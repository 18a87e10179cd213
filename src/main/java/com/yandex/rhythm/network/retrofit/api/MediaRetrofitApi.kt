/*
 * Uploads a file by posting a prepared OkHttp RequestBody to media. Retrofit sends a RequestBody
 * as it is, so the caller sets its content and media type, and the reply is decoded into MediaDto.
 */
package com.yandex.rhythm.network.retrofit.api

import app.network.api.MediaApi
import app.network.api.NetworkResult
import okhttp3.RequestBody
import com.yandex.rhythm.network.model.media.MediaDto
import retrofit2.http.Body
import retrofit2.http.POST

internal interface MediaRetrofitApi : MediaApi {
    @POST("media")
    override suspend fun uploadFile(@Body body: RequestBody): NetworkResult<MediaDto>
}
