package com.yandex.passport.internal.ui.bouncer.roundabout

import android.content.Context
import android.widget.FrameLayout

/** The frame that [RoundaboutComponent]'s padded layout sits in. */
internal class RoundaboutContainer(context: Context) : FrameLayout(context)
