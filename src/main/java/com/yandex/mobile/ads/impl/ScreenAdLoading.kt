package com.yandex.mobile.ads.impl

import android.app.Activity
import android.content.Context
import android.os.ResultReceiver

/** The content of a full-screen ad ([T] is the content's own type): where its activity's results go. */
internal interface ContentController<T> {
    fun getResultReceiver(): ResultReceiver?
}

/** Loads a full-screen ad from its response, and shows the loaded ad with content of type [T]. */
internal interface ScreenAdLoader<T> {
    fun getAdInfo(): String?

    fun cancelAdLoading(context: Context)

    fun loadAd(context: Context, data: AdResponse<String>)

    fun showAd(contentController: T, activity: Activity)
}
