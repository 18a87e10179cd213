package com.yandex.rhythm.business.post.create

/**
 * The category picked for a post being created; null until one is picked.
 */
data class CreatePostCategoryState(
    val category: String? = null,
)
