/*
 * A frame layout that exposes a given progress bar as a property; it lacks the standard view
 * constructors, so it can only be built in code.
 */
package com.yandex.mobile.ads.impl

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import android.widget.ProgressBar

@SuppressLint("ViewConstructor")
class LoadingProgressView(context: Context, val progressBar: ProgressBar) :
    FrameLayout(context)
