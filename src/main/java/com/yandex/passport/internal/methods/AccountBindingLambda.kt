package com.yandex.passport.internal.methods

import android.os.Bundle

/** The codec of a push's data: the data travels as a bundle of its own inside the arguments. */
open class AccountBindingLambda : BundleCodec<Bundle> {
    override val key: String = "push-data-key"

    override fun read(bundle: Bundle): Bundle =
        bundle.getBundle(key) ?: throw IllegalStateException("can't get required bundle $key")

    override fun write(bundle: Bundle, value: Bundle) = bundle.putBundle(key, value)
}
