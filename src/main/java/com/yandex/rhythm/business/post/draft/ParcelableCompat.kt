package com.yandex.rhythm.business.post.draft

import android.os.Bundle
import androidx.core.os.BundleCompat
import com.yandex.rhythm.post.PostMetadata

/** Typed reads of parcelables from a bundle (the form that API 33 and later offer). */
object ParcelableCompat {
    fun getPostMetadata(bundle: Bundle): PostMetadata? =
        BundleCompat.getParcelable(bundle, "post_metadata", PostMetadata::class.java)
}
