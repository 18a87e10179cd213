package com.yandex.mobile.ads.impl

import android.os.Bundle

/** A percentage in 0..100, or -1 when unset; stored in a bundle under "0". */
class PercentageRating(val percent: Float) : BundleWritable {

    override fun toBundle(): Bundle = Bundle().apply { putFloat("0", percent) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PercentageRating = PercentageRating(bundle.getFloat("0", -1f))
    }
}
