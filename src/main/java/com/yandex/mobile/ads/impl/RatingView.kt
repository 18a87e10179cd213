package com.yandex.mobile.ads.impl

/** A view that shows an ad's rating. */
internal interface RatingView {
    fun setRating(rating: Float)
}
