package com.yandex.rhythm.business.post.create

/** The create-post screen's store: it takes the screen's events. */
fun interface CreatePostStore {
    fun dispatch(event: CreatePostEvent)
}
