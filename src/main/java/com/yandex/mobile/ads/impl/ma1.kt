package com.yandex.mobile.ads.impl

import android.os.Bundle

/** A percentage in 0..100, or -1 when unset; stored in a bundle under "0". */
class ma1(val percent: Float) : ak_2 {

    override fun toBundle(): Bundle = Bundle().apply { putFloat("0", percent) }

    companion object {
        @JvmStatic
        fun d(bundle: Bundle): ma1 = ma1(bundle.getFloat("0", -1f))
    }
}
