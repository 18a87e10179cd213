/*
 * Holds one feed post as Moshi reads it from JSON, with each property tied to its JSON key by
 * @Json. Some Kotlin names differ from their keys: isFavourite reads "saved", owner reads
 * "owners_data" and type reads "post_type". Content, clickouts, business, owner, reaction,
 * categories and products are held as their own DTO types.
 */
package com.yandex.rhythm.network.model.feed

import com.squareup.moshi.Json
import com.yandex.rhythm.network.model.profile.FeedBusinessDto
import com.yandex.rhythm.network.model.reaction.ReactionStateDto
import com.yandex.rhythm.onboarding.welcome.data.model.CategoryDto

/**
 * Non-null properties with no default, such as id, content, text, likes and createdAt, have to be
 * present for parsing to succeed. Absent lists become empty. productsLegacy must stay declared
 * before products, because the default for products reads it.
 */
data class FeedPostDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "dj_request_id")
    val djRequestId: String?,
    @Json(name = "content")
    val content: List<PostContentDto>,
    @Json(name = "clickouts")
    val clickouts: List<ClickoutDto> = emptyList(),
    @Json(name = "business")
    val business: FeedBusinessDto?,
    @Json(name = "owners_data")
    val owner: PostOwnerDto?,
    @Json(name = "text")
    val text: String,
    @Json(name = "likes")
    val likes: Long,
    @Json(name = "liked")
    val liked: Boolean,
    @Json(name = "reaction_state")
    val reactionState: ReactionStateDto?,
    @Json(name = "post_url")
    val postUrl: String?,
    @Json(name = "tags")
    val tags: List<String> = emptyList(),
    @Json(name = "categories")
    val categories: List<CategoryDto> = emptyList(),
    @Json(name = "created_at")
    val createdAt: String,
    @Json(name = "saved")
    val isFavourite: Boolean,
    @Json(name = "data_source")
    val dataSource: PostDataSourceDto?,
    @Json(name = "status")
    val status: PostStatusDto?,
    @Json(name = "post_type")
    val type: PostTypeDto? = null,
    @Json(name = "products")
    val productsLegacy: PostProductsDto? = null,
    // Falls back to the legacy products field when "products_info" is absent
    @Json(name = "products_info")
    val products: PostProductsDto? = productsLegacy,
)
