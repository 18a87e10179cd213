package com.yandex.passport.internal.ui.challenge

import android.app.Activity
import android.view.View
import layout.BouncerViewBinding
import layout.StyledView
import views.ViewHolder

/**
 * Holds the root view of the challenge screen.
 */
class ChallengeViewHolder(activity: Activity) : ViewHolder {
    val binding = BouncerViewBinding(StyledView(activity))

    override fun getRoot(): View {
        return binding.root
    }
}
