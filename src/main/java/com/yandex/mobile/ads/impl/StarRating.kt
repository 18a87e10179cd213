package com.yandex.mobile.ads.impl

import android.os.Bundle

/** A count out of a maximum (e.g. stars), -1 when unset; stored in a bundle under "0" (max) and "1" (count). */
class StarRating(val max: Int, val count: Float) : BundleWritable {

    override fun toBundle(): Bundle = Bundle().apply {
        putInt("0", max)
        putFloat("1", count)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StarRating = StarRating(bundle.getInt("0", 5), bundle.getFloat("1", -1f))
    }
}
