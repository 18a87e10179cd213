package com.yandex.passport.internal.ui.base

import androidx.fragment.app.FragmentManager

/**
 * The back stack of an activity's screens: each change of [fragmentManager]'s back stack is told
 * to the [listeners] (a listener may remove itself while it is told).
 */
class FragmentBackStack(fragmentManager: FragmentManager) {

    val listeners = ArrayList<Listener>()

    init {
        fragmentManager.addOnBackStackChangedListener {
            for (listener in listeners.toList()) {
                listener.onBackStackChanged()
            }
        }
    }

    fun interface Listener {
        fun onBackStackChanged()
    }
}
