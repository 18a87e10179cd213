/*
 * Loads the app configuration with a single GET to app/config, decoded into Config and wrapped in
 * NetworkResult.
 */
package com.yandex.rhythm.network.retrofit.api

import app.network.api.ConfigApi
import app.network.api.NetworkResult
import com.yandex.rhythm.network.model.startup.Config
import retrofit2.http.GET

internal interface StartUpRetrofitApi : ConfigApi {
    @GET("app/config")
    override suspend fun getConfig(): NetworkResult<Config>
}
