/*
 * Creates a TextView for a context and a pair of style values through a table of widget
 * constructors keyed by class, with FallbackViewFactory as the last entry. Because the class being
 * matched is TextView itself, the first entry of each table is the one taken. If defStyleAttr or
 * defStyleRes is nonzero, the result is a framework TextView built with both style values.
 * Otherwise it is an AppCompatTextView built with no attribute set. The view is then cast to
 * TextView, which both of those results satisfy.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.content.Context
import android.util.AttributeSet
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
import functions.TriFunction
import switches.SwitchCompatView
import viewdsl.FallbackViewFactory
import widgets.StyledView

/**
 * A singleton matching TriFunction's context, defStyleAttr, defStyleRes to view shape, so it can
 * be passed as a factory value; it keeps no state between calls.
 */
internal object TextViewFactory2 : TriFunction<Context, Int, Int, TextView> {
    /**
     * Example: invoke(ctx, 0, 0) takes the else table and yields an AppCompatTextView. Both
     * invoke(ctx, someAttr, 0) and invoke(ctx, 0, someStyle) take the styled table and yield a
     * plain TextView, because a single nonzero value is enough.
     */
    override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): TextView {
        // Zero means "no style" to Android view constructors, which is why both values must be
        // zero before the unstyled table is used; a negative or any other nonzero value counts as
        // a style.
        return if (defStyleAttr != 0 || defStyleRes != 0) {
            when {
                // Comparing the class with itself makes this the branch taken on the styled path.
                // The four-argument TextView constructor exists from API level 21. It resolves
                // defStyleAttr from the theme first and falls back to defStyleRes only when the
                // attribute is zero or not found.
                TextView::class.java == TextView::class.java -> TextView(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                // In the rest of the table, AppCompat widgets, RecyclerView, Toolbar and
                // FloatingActionButton get three-argument constructors that carry only
                // defStyleAttr. Framework widgets get both style values.
                TextView::class.java == AppCompatTextView::class.java -> AppCompatTextView(context, null as AttributeSet?, defStyleAttr)
                TextView::class.java == Button::class.java -> Button(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                TextView::class.java == ImageView::class.java -> ImageView(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                TextView::class.java == AppCompatImageView::class.java -> AppCompatImageView(context, null as AttributeSet?, defStyleAttr)
                TextView::class.java == EditText::class.java -> EditText(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                TextView::class.java == AppCompatEditText::class.java -> AppCompatEditText(context, null as AttributeSet?, defStyleAttr)
                TextView::class.java == Spinner::class.java -> Spinner(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                TextView::class.java == ImageButton::class.java -> ImageButton(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                TextView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context, null as AttributeSet?, defStyleAttr)
                TextView::class.java == CheckBox::class.java -> CheckBox(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                TextView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null as AttributeSet?, defStyleAttr)
                TextView::class.java == RadioButton::class.java -> RadioButton(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                TextView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null as AttributeSet?, defStyleAttr)
                TextView::class.java == CheckedTextView::class.java -> CheckedTextView(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                TextView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                TextView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                TextView::class.java == RatingBar::class.java -> RatingBar(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                TextView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null as AttributeSet?, defStyleAttr)
                TextView::class.java == SeekBar::class.java -> SeekBar(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                TextView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null as AttributeSet?, defStyleAttr)
                TextView::class.java == ProgressBar::class.java -> ProgressBar(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                TextView::class.java == Space::class.java -> Space(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                TextView::class.java == RecyclerView::class.java -> RecyclerView(context, null as AttributeSet?, defStyleAttr)
                TextView::class.java == Toolbar::class.java -> Toolbar(context, null as AttributeSet?, defStyleAttr)
                TextView::class.java == View::class.java -> View(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                TextView::class.java == FloatingActionButton::class.java -> FloatingActionButton(context, null as AttributeSet?, defStyleAttr)
                // SwitchCompat maps to SwitchCompatView, which is given only the context and
                // defStyleAttr.
                TextView::class.java == SwitchCompat::class.java -> SwitchCompatView(context, defStyleAttr)
                // StyledView has an entry only in the styled table.
                TextView::class.java == StyledView::class.java -> StyledView(context, null as AttributeSet?, defStyleAttr)
                else -> FallbackViewFactory.createStyledFallbackView(TextView::class.java, context, defStyleAttr, defStyleRes)
            }
        } else {
            // Without style arguments the AppCompat variants are created where they exist.
            when {
                // With no style values, the left side of this condition is true, so the result is
                // an AppCompatTextView created with a null AttributeSet. Callers receive that
                // AppCompatTextView typed as TextView, which matters for code that checks the
                // concrete class or relies on AppCompat behaviour.
                TextView::class.java == TextView::class.java || TextView::class.java == AppCompatTextView::class.java -> AppCompatTextView(context, null as AttributeSet?)
                // Button stays a plain framework Button rather than an AppCompat class.
                TextView::class.java == Button::class.java -> Button(context)
                TextView::class.java == ImageView::class.java || TextView::class.java == AppCompatImageView::class.java -> AppCompatImageView(context)
                TextView::class.java == EditText::class.java || TextView::class.java == AppCompatEditText::class.java -> AppCompatEditText(context, null as AttributeSet?)
                TextView::class.java == Spinner::class.java -> Spinner(context)
                TextView::class.java == ImageButton::class.java || TextView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context, null as AttributeSet?)
                TextView::class.java == CheckBox::class.java || TextView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null as AttributeSet?)
                TextView::class.java == RadioButton::class.java || TextView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null as AttributeSet?)
                // RadioGroup has an entry only in this unstyled table.
                TextView::class.java == RadioGroup::class.java -> RadioGroup(context)
                TextView::class.java == CheckedTextView::class.java -> CheckedTextView(context)
                TextView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
                TextView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
                TextView::class.java == RatingBar::class.java || TextView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null as AttributeSet?)
                TextView::class.java == SeekBar::class.java || TextView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null as AttributeSet?)
                TextView::class.java == ProgressBar::class.java -> ProgressBar(context)
                TextView::class.java == Space::class.java -> Space(context)
                TextView::class.java == RecyclerView::class.java -> RecyclerView(context, null as AttributeSet?)
                TextView::class.java == View::class.java -> View(context)
                TextView::class.java == Toolbar::class.java -> Toolbar(context, null as AttributeSet?)
                TextView::class.java == FloatingActionButton::class.java -> FloatingActionButton(context, null as AttributeSet?)
                // SwitchCompatView gets only the context here. The unstyled fallback takes context
                // then class, while the styled one takes class first plus both style values.
                TextView::class.java == SwitchCompat::class.java -> SwitchCompatView(context)
                else -> FallbackViewFactory.createFallbackView(context, TextView::class.java)
            }
        } as TextView
    }
}
