package com.yandex.passport.internal.methods

import android.os.Bundle

// Type 0 carries an Int under UPLOAD_DIARY_RESULT_KEY; any other type carries Unit with an empty key.
internal class DiaryUploadResultHandler(val type: Int) : BundleCodec<Any> {
    override fun read(bundle: Bundle): Any = when (type) {
        // A missing key reads as 0.
        0 -> bundle.getInt("UPLOAD_DIARY_RESULT_KEY")
        else -> Unit
    }

    override fun write(bundle: Bundle, value: Any) {
        when (type) {
            // Any Number is narrowed to Int, so a Long or Double loses range or fraction.
            0 -> bundle.putInt("UPLOAD_DIARY_RESULT_KEY", (value as Number).toInt())
            else -> {}
        }
    }

    override val key: String
        get() = when (type) {
            0 -> "UPLOAD_DIARY_RESULT_KEY"
            else -> ""
        }

    companion object {
        /**
         * The shared instance uses type 1, so it writes nothing and reads Unit.
         */
        val INSTANCE = DiaryUploadResultHandler(1)
    }
}
