package com.yandex.mobile.ads.impl

import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView

/** The app's own video controls for a native video ad; each one may be absent. */
internal interface CustomControls {
    val muteControl: CheckBox?
    val videoProgress: ProgressBar?
    val countDownProgress: TextView?
}
