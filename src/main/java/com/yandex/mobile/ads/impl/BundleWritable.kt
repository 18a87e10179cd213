package com.yandex.mobile.ads.impl

import android.os.Bundle

/** A value that can be written to a [Bundle] and read back through its [Creator]. */
interface BundleWritable {

    fun toBundle(): Bundle

    interface Creator {
        fun fromBundle_2(bundle: Bundle): BundleWritable
    }
}
