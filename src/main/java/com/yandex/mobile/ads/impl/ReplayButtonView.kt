/*
 * A FrameLayout holding a replay button reference; it lacks the standard view constructors that
 * the ViewConstructor lint check expects.
 */
package com.yandex.mobile.ads.impl

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Button
import android.widget.FrameLayout

@SuppressLint("ViewConstructor")
internal class ReplayButtonView(
    context: Context,
    val replayButton: Button,
) : FrameLayout(context)
