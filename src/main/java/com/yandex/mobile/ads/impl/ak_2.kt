package com.yandex.mobile.ads.impl

import android.os.Bundle

/** A value that can be written to a [Bundle] and read back through its [a_2]. */
interface ak_2 {

    fun toBundle(): Bundle

    interface a_2 {
        fun fromBundle_2(bundle: Bundle): ak_2
    }
}
