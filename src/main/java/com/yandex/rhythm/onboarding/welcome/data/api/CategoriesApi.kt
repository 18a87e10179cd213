/*
 * Retrofit service for the user's categories: a GET on user/categories returns them as a
 * CategoriesDto, and a POST to the same path sends the chosen ids.
 */
package com.yandex.rhythm.onboarding.welcome.data.api

import app.network.api.NetworkResult

import com.yandex.rhythm.onboarding.welcome.data.model.CategoriesDto
import com.yandex.rhythm.onboarding.welcome.data.model.CategoryIds

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

internal interface CategoriesApi {
    @GET("user/categories")
    suspend fun getCategories(): NetworkResult<CategoriesDto>

    @POST("user/categories")
    suspend fun saveCategories(@Body categoriesIds: CategoryIds): NetworkResult<Unit>
}
