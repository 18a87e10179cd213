/*
 * Bundles an optional mute checkbox, video progress bar and countdown text view as one
 * CustomControls value; each defaults to null.
 */
package com.yandex.mobile.ads.impl

import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView

internal data class CustomControlsContainer(
    override val muteControl: CheckBox? = null,
    override val videoProgress: ProgressBar? = null,
    override val countDownProgress: TextView? = null
) : CustomControls
