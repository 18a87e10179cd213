package com.yandex.mobile.ads.impl

import android.os.Bundle

/** A yes/no mark that may be unset; stored in a bundle under "0" (set) and "1" (value). */
class YesNoRating(val isSet: Boolean, val value: Boolean) : BundleWritable {

    override fun toBundle(): Bundle = Bundle().apply {
        putBoolean("0", isSet)
        putBoolean("1", value)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): YesNoRating = YesNoRating(bundle.getBoolean("0", false), bundle.getBoolean("1", false))
    }
}
