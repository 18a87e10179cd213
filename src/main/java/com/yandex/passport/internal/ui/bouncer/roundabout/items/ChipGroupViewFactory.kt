/*
 * Builds a MaxLinesChipGroup for a context and a pair of style values. It matches the class
 * against a fixed table of widget types and calls the matching constructor, or a
 * FallbackViewFactory method when no entry matches. The two style arguments pick the table: if
 * either is nonzero, the styled table passes them on; otherwise the unstyled table calls the plain
 * constructors. Whatever view is built is cast to MaxLinesChipGroup before it is returned, so a
 * view of another type would surface as a ClassCastException at that point.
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
import com.yandex.passport.internal.badges.MaxLinesChipGroup
import functions.TriFunction
import switches.SwitchCompatView
import viewdsl.FallbackViewFactory
import widgets.StyledView

/**
 * A singleton that fits the TriFunction shape of context, defStyleAttr and defStyleRes to view, so
 * it can be handed over wherever such a factory value is expected. It holds no fields, so calls do
 * not affect each other.
 */
internal object ChipGroupViewFactory : TriFunction<Context, Int, Int, MaxLinesChipGroup> {
    /**
     * Zero is the Android value for "no style" in view constructors, so the choice hinges on
     * whether either value is set. For example, defStyleAttr 0 with defStyleRes 0 takes the
     * unstyled table, while defStyleAttr 0 with a nonzero defStyleRes still takes the styled one.
     * No attribute set is ever passed, so only the theme and the style values can configure the
     * view.
     */
    override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): MaxLinesChipGroup {
        return if (defStyleAttr != 0 || defStyleRes != 0) {
            when {
                // Branches are tested in order and the first class equal to MaxLinesChipGroup
                // wins. Equality is on the exact Class object, so a subclass of a listed widget
                // does not match its parent's entry and ends in the fallback.
                MaxLinesChipGroup::class.java == TextView::class.java -> TextView(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                // The AppCompat constructors here take only context, attrs and defStyleAttr, so
                // defStyleRes is dropped for these entries and only a theme attribute can style
                // them.
                MaxLinesChipGroup::class.java == AppCompatTextView::class.java -> AppCompatTextView(context, null as AttributeSet?, defStyleAttr)
                // Framework widgets get the four-argument constructor, which receives both style
                // values; that constructor exists from API level 21.
                MaxLinesChipGroup::class.java == Button::class.java -> Button(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                MaxLinesChipGroup::class.java == ImageView::class.java -> ImageView(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                MaxLinesChipGroup::class.java == AppCompatImageView::class.java -> AppCompatImageView(context, null as AttributeSet?, defStyleAttr)
                MaxLinesChipGroup::class.java == EditText::class.java -> EditText(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                MaxLinesChipGroup::class.java == AppCompatEditText::class.java -> AppCompatEditText(context, null as AttributeSet?, defStyleAttr)
                MaxLinesChipGroup::class.java == Spinner::class.java -> Spinner(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                MaxLinesChipGroup::class.java == ImageButton::class.java -> ImageButton(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                MaxLinesChipGroup::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context, null as AttributeSet?, defStyleAttr)
                MaxLinesChipGroup::class.java == CheckBox::class.java -> CheckBox(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                MaxLinesChipGroup::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null as AttributeSet?, defStyleAttr)
                MaxLinesChipGroup::class.java == RadioButton::class.java -> RadioButton(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                MaxLinesChipGroup::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null as AttributeSet?, defStyleAttr)
                MaxLinesChipGroup::class.java == CheckedTextView::class.java -> CheckedTextView(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                MaxLinesChipGroup::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                MaxLinesChipGroup::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                MaxLinesChipGroup::class.java == RatingBar::class.java -> RatingBar(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                MaxLinesChipGroup::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null as AttributeSet?, defStyleAttr)
                MaxLinesChipGroup::class.java == SeekBar::class.java -> SeekBar(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                MaxLinesChipGroup::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null as AttributeSet?, defStyleAttr)
                MaxLinesChipGroup::class.java == ProgressBar::class.java -> ProgressBar(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                MaxLinesChipGroup::class.java == Space::class.java -> Space(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                // RecyclerView, Toolbar and FloatingActionButton are likewise built through their
                // three-argument constructors, so defStyleRes does not reach them.
                MaxLinesChipGroup::class.java == RecyclerView::class.java -> RecyclerView(context, null as AttributeSet?, defStyleAttr)
                MaxLinesChipGroup::class.java == Toolbar::class.java -> Toolbar(context, null as AttributeSet?, defStyleAttr)
                MaxLinesChipGroup::class.java == View::class.java -> View(context, null as AttributeSet?, defStyleAttr, defStyleRes)
                MaxLinesChipGroup::class.java == FloatingActionButton::class.java -> FloatingActionButton(context, null as AttributeSet?, defStyleAttr)
                // SwitchCompat maps to SwitchCompatView, which gets only the context and
                // defStyleAttr, with no attribute set and no defStyleRes.
                MaxLinesChipGroup::class.java == SwitchCompat::class.java -> SwitchCompatView(context, defStyleAttr)
                // StyledView is listed only in this styled table; in the unstyled table it has no
                // entry and would go to createFallbackView.
                MaxLinesChipGroup::class.java == StyledView::class.java -> StyledView(context, null as AttributeSet?, defStyleAttr)
                else -> FallbackViewFactory.createStyledFallbackView(MaxLinesChipGroup::class.java, context, defStyleAttr, defStyleRes)
            }
        } else {
            // Without style arguments the AppCompat variants are created where they exist.
            when {
                // The matched type and its AppCompat class share one entry here. The returned
                // object can therefore be a subclass of the requested framework type rather than
                // that exact type, which matters to code that checks the concrete class.
                MaxLinesChipGroup::class.java == TextView::class.java || MaxLinesChipGroup::class.java == AppCompatTextView::class.java -> AppCompatTextView(context, null as AttributeSet?)
                // Button is built as a plain framework Button, not folded into an AppCompat class
                // like the entries around it.
                MaxLinesChipGroup::class.java == Button::class.java -> Button(context)
                MaxLinesChipGroup::class.java == ImageView::class.java || MaxLinesChipGroup::class.java == AppCompatImageView::class.java -> AppCompatImageView(context)
                MaxLinesChipGroup::class.java == EditText::class.java || MaxLinesChipGroup::class.java == AppCompatEditText::class.java -> AppCompatEditText(context, null as AttributeSet?)
                MaxLinesChipGroup::class.java == Spinner::class.java -> Spinner(context)
                MaxLinesChipGroup::class.java == ImageButton::class.java || MaxLinesChipGroup::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context, null as AttributeSet?)
                MaxLinesChipGroup::class.java == CheckBox::class.java || MaxLinesChipGroup::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null as AttributeSet?)
                MaxLinesChipGroup::class.java == RadioButton::class.java || MaxLinesChipGroup::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null as AttributeSet?)
                // RadioGroup has an entry only in this unstyled table; with a style value set, a
                // RadioGroup request would reach createStyledFallbackView instead.
                MaxLinesChipGroup::class.java == RadioGroup::class.java -> RadioGroup(context)
                MaxLinesChipGroup::class.java == CheckedTextView::class.java -> CheckedTextView(context)
                MaxLinesChipGroup::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
                MaxLinesChipGroup::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
                MaxLinesChipGroup::class.java == RatingBar::class.java || MaxLinesChipGroup::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null as AttributeSet?)
                MaxLinesChipGroup::class.java == SeekBar::class.java || MaxLinesChipGroup::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null as AttributeSet?)
                MaxLinesChipGroup::class.java == ProgressBar::class.java -> ProgressBar(context)
                MaxLinesChipGroup::class.java == Space::class.java -> Space(context)
                MaxLinesChipGroup::class.java == RecyclerView::class.java -> RecyclerView(context, null as AttributeSet?)
                MaxLinesChipGroup::class.java == View::class.java -> View(context)
                MaxLinesChipGroup::class.java == Toolbar::class.java -> Toolbar(context, null as AttributeSet?)
                MaxLinesChipGroup::class.java == FloatingActionButton::class.java -> FloatingActionButton(context, null as AttributeSet?)
                // SwitchCompatView gets only the context here. When nothing matches, the else
                // branch hands over to createFallbackView with context first and class second. The
                // styled fallback instead takes the class first and also receives both style
                // values.
                MaxLinesChipGroup::class.java == SwitchCompat::class.java -> SwitchCompatView(context)
                else -> FallbackViewFactory.createFallbackView(context, MaxLinesChipGroup::class.java)
            }
        } as MaxLinesChipGroup
    }
}
