/*
 * Fetches user profiles as UserDto: the signed-in user's from user/profile, and another user's by
 * public id from business/{public_id}, so both calls share one model.
 */
package com.yandex.rhythm.network.retrofit.api

import app.network.api.NetworkResult
import app.network.api.UsersApi
import com.yandex.rhythm.network.model.profile.UserDto
import retrofit2.http.GET
import retrofit2.http.Path

internal interface ProfileRetrofitApi : UsersApi {
    @GET("user/profile")
    override suspend fun getCurrentUserInfo(): NetworkResult<UserDto>

    @GET("business/{public_id}")
    override suspend fun getUserInfo(@Path(value = "public_id", encoded = false) publicId: String): NetworkResult<UserDto>
}
