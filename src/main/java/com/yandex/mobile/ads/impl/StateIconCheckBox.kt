/*
 * A CheckBox that draws its state through the background instead of the standard button. Each
 * setter rebuilds a StateListDrawable from the two stored icons. The button drawable is cleared
 * when the view attaches, so only the background shows whether it is checked.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.widget.CheckBox

internal class StateIconCheckBox : CheckBox {
    private var checkedIcon: Drawable? = null
    private var uncheckedIcon: Drawable? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clearing the button at attach time, not in the constructors, also removes a button
        // applied by style attributes during construction.
        setButtonDrawable(null)
    }

    /**
     * The background is rebuilt on every state change, from whichever icons are set at that
     * moment.
     */
    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)

        val stateDrawable = StateListDrawable()
        // Order matters: StateListDrawable uses the first entry that matches. The empty state set
        // matches every state, so placing it first would show the unchecked icon even when
        // checked.
        stateDrawable.addState(intArrayOf(android.R.attr.state_checked), checkedIcon)
        stateDrawable.addState(intArrayOf(), uncheckedIcon)
        background = stateDrawable
    }

    fun setCheckedIcon(drawable: Drawable) {
        this.checkedIcon = drawable
        val stateDrawable = StateListDrawable()
        stateDrawable.addState(intArrayOf(android.R.attr.state_checked), checkedIcon)
        stateDrawable.addState(intArrayOf(), uncheckedIcon)
        background = stateDrawable
    }

    /**
     * Setting either icon rebuilds the whole drawable, so the two icons can be set in any order.
     */
    fun setUncheckedIcon(drawable: Drawable) {
        this.uncheckedIcon = drawable

        val stateDrawable = StateListDrawable()
        stateDrawable.addState(intArrayOf(android.R.attr.state_checked), checkedIcon)
        stateDrawable.addState(intArrayOf(), uncheckedIcon)
        background = stateDrawable
    }
}
