package com.yandex.passport.internal.ui

import androidx.appcompat.app.AppCompatActivity
import com.yandex.passport.internal.ui.base.FragmentBackStack

/**
 * Common base of the passport activities.
 */
internal open class BaseActivity : AppCompatActivity() {

    /** The screens' back stack, whose changes its listeners hear of. */
    val backStack: FragmentBackStack by lazy { FragmentBackStack(supportFragmentManager) }

    /** Shows the toolbar's up arrow. */
    fun displayHomeAsUp() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
