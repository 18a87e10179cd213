/*
 * Post owner with an optional author and an optional shop; either may be null.
 */
package com.yandex.rhythm.network.model.feed

import com.squareup.moshi.Json

public data class PostOwnerDto(
    @Json(name = "author") val author: PostAuthorDto?,
    @Json(name = "shop") val shop: PostShopDto?,
)
