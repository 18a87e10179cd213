package com.yandex.passport.internal.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * Common base of the passport activities.
 */
internal open class BaseActivity : AppCompatActivity() {

    /** Shows the toolbar's up arrow. */
    fun displayHomeAsUp() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
