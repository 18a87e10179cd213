package com.yandex.rhythm.network.model.feed

import json.JsonName

/**
 * Both fields are nullable; the code enforces no rule that exactly one is set.
 */
public data class PostOwnerDto(
    @JsonName("author") val author: PostAuthorDto?,
    @JsonName("shop") val shop: PostShopDto?,
)
