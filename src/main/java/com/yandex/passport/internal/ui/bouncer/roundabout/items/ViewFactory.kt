/*
 * Creates an ImageView from a context and two style ints, as a Function3 that callers can pass in
 * place of a lambda. The class to build is held in viewClass and matched against a table of widget
 * classes. Which table is used depends on whether both ints are zero. With both zero, AppCompat
 * subclasses stand in for the platform widgets and no style arguments are passed; otherwise attrs
 * is passed as the default style attribute and, for platform constructors, theme as the default
 * style resource. The result is cast to ImageView before it is returned.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.content.Context
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.MultiAutoCompleteTextView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.SeekBar
import android.widget.Space
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import viewdsl.FallbackViewFactory
import widgets.StyledView
import switches.SwitchCompatView

class ViewFactory : Function3<Context,  Int, Int, ImageView> {

    /**
     * attrs and theme are style identifiers, not an AttributeSet; every constructor below gets
     * null for the attribute set.
     */
    override operator fun invoke(ctx : Context, attrs : Int, theme : Int) : ImageView {
        // Fixed to ImageView, so with attrs and theme both zero the call returns an
        // AppCompatImageView, and with a nonzero attrs A it returns ImageView(ctx, null, A,
        // theme).
        val viewClass: Class<*> = ImageView::class.java
        // Both ints must be zero to use the unstyled table; a nonzero value in either one selects
        // the styled table, even if the other is zero.
        return if (attrs == 0 && theme == 0) {
            when (viewClass) {
                // Several class keys share one branch, so asking for TextView or AppCompatTextView
                // yields the same AppCompatTextView.
                TextView::class.java, AppCompatTextView::class.java -> AppCompatTextView(ctx, null)
                Button::class.java -> Button(ctx)
                ImageView::class.java, AppCompatImageView::class.java -> AppCompatImageView(ctx)
                EditText::class.java, AppCompatEditText::class.java -> AppCompatEditText(ctx, null)
                Spinner::class.java -> Spinner(ctx)
                ImageButton::class.java, AppCompatImageButton::class.java -> AppCompatImageButton(ctx, null)
                CheckBox::class.java, AppCompatCheckBox::class.java -> AppCompatCheckBox(ctx, null)
                RadioButton::class.java, AppCompatRadioButton::class.java -> AppCompatRadioButton(ctx, null)
                RadioGroup::class.java -> RadioGroup(ctx)
                CheckedTextView::class.java -> CheckedTextView(ctx)
                AutoCompleteTextView::class.java -> AutoCompleteTextView(ctx)
                MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(ctx)
                RatingBar::class.java, AppCompatRatingBar::class.java -> AppCompatRatingBar(ctx, null)
                SeekBar::class.java, AppCompatSeekBar::class.java -> AppCompatSeekBar(ctx, null)
                ProgressBar::class.java -> ProgressBar(ctx)
                Space::class.java -> Space(ctx)
                RecyclerView::class.java -> RecyclerView(ctx, null)
                // View maps to a bare View; any class not listed goes to FallbackViewFactory.
                View::class.java -> View(ctx)
                Toolbar::class.java -> Toolbar(ctx, null)
                FloatingActionButton::class.java -> FloatingActionButton(ctx, null)
                // SwitchCompat maps to SwitchCompatView rather than to SwitchCompat itself.
                SwitchCompat::class.java -> SwitchCompatView(ctx)
                else -> FallbackViewFactory.createFallbackView(ctx, ImageView::class.java)
            }
        } else {
            when (viewClass) {
                // The four-argument platform constructors take attrs as defStyleAttr and theme as
                // defStyleRes.
                TextView::class.java -> TextView(ctx, null, attrs, theme)
                // AppCompat constructors accept only a defStyleAttr, so theme is dropped for these
                // entries.
                AppCompatTextView::class.java -> AppCompatTextView(ctx, null, attrs)
                Button::class.java -> Button(ctx, null, attrs, theme)
                ImageView::class.java -> ImageView(ctx, null, attrs, theme)
                AppCompatImageView::class.java -> AppCompatImageView(ctx, null, attrs)
                EditText::class.java -> EditText(ctx, null, attrs, theme)
                AppCompatEditText::class.java -> AppCompatEditText(ctx, null, attrs)
                Spinner::class.java -> Spinner(ctx, null, attrs, theme)
                ImageButton::class.java -> ImageButton(ctx, null, attrs, theme)
                AppCompatImageButton::class.java -> AppCompatImageButton(ctx, null, attrs)
                CheckBox::class.java -> CheckBox(ctx, null, attrs, theme)
                AppCompatCheckBox::class.java -> AppCompatCheckBox(ctx, null, attrs)
                RadioButton::class.java -> RadioButton(ctx, null, attrs, theme)
                AppCompatRadioButton::class.java -> AppCompatRadioButton(ctx, null, attrs)
                CheckedTextView::class.java -> CheckedTextView(ctx, null, attrs, theme)
                AutoCompleteTextView::class.java -> AutoCompleteTextView(ctx, null, attrs, theme)
                MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(ctx, null, attrs, theme)
                RatingBar::class.java -> RatingBar(ctx, null, attrs, theme)
                AppCompatRatingBar::class.java -> AppCompatRatingBar(ctx, null, attrs)
                SeekBar::class.java -> SeekBar(ctx, null, attrs, theme)
                AppCompatSeekBar::class.java -> AppCompatSeekBar(ctx, null, attrs)
                ProgressBar::class.java -> ProgressBar(ctx, null, attrs, theme)
                Space::class.java -> Space(ctx, null, attrs, theme)
                RecyclerView::class.java -> RecyclerView(ctx, null, attrs)
                Toolbar::class.java -> Toolbar(ctx, null, attrs)
                View::class.java -> View(ctx, null, attrs, theme)
                FloatingActionButton::class.java -> FloatingActionButton(ctx, null, attrs)
                SwitchCompat::class.java -> SwitchCompatView(ctx, attrs)
                // StyledView appears only in this styled table; with both ints zero it falls to
                // the fallback factory instead.
                StyledView::class.java -> StyledView(ctx, null, attrs)
                else -> FallbackViewFactory.createStyledFallbackView(ImageView::class.java, ctx, attrs, theme)
            }
        } as ImageView
    }

    companion object {
        @JvmField
        val INSTANCE = ViewFactory()
    }
}
