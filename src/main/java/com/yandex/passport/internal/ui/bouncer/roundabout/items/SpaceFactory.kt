/*
 * Produces a Space for the roundabout items by testing the fixed class Space against a list of
 * widget classes, in order, and running the constructor of the first exact match. Whether both
 * style arguments are zero decides which of the two lists is consulted: the plain one or the one
 * that forwards the style values. Nothing is cached or shared, so every invocation returns a fresh
 * view for the supplied context.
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

import functions.TriFunction
import widgets.StyledView
import switches.SwitchCompatView
import viewdsl.FallbackViewFactory

/**
 * Creates a [Space]; without a style attribute and style resource the plain
 * constructors are used, otherwise the styled ones.
 */
object SpaceFactory : TriFunction<Context, Int, Int, Space> {

    /**
     * These annotations only quiet static-analysis warnings about the size and branching of the
     * method; removing them would not change what gets built.
     */
    @Suppress("ComplexMethod", "LongMethod")
    override fun invoke(ctx: Context, defStyleAttr: Int, defStyleRes: Int): Space = if (defStyleAttr == 0 && defStyleRes == 0) {
        // Taken only for invoke(ctx, 0, 0). A nonzero value in either argument, for example
        // invoke(ctx, attr, 0), switches to the styled list below.
        when {
            // The equals calls test exact class identity, so inheritance is ignored: Space is a
            // View subclass but does not satisfy the View condition. Evaluation stops at the first
            // true condition, which makes the order of entries significant only when two of them
            // could match the same class.
            Space::class.java.equals(TextView::class.java) || Space::class.java.equals(AppCompatTextView::class.java) -> AppCompatTextView(ctx, null)
            Space::class.java.equals(Button::class.java) -> Button(ctx)
            Space::class.java.equals(ImageView::class.java) || Space::class.java.equals(AppCompatImageView::class.java) -> AppCompatImageView(ctx)
            Space::class.java.equals(EditText::class.java) || Space::class.java.equals(AppCompatEditText::class.java) -> AppCompatEditText(ctx, null)
            Space::class.java.equals(Spinner::class.java) -> Spinner(ctx)
            Space::class.java.equals(ImageButton::class.java) || Space::class.java.equals(AppCompatImageButton::class.java) -> AppCompatImageButton(ctx, null)
            Space::class.java.equals(CheckBox::class.java) || Space::class.java.equals(AppCompatCheckBox::class.java) -> AppCompatCheckBox(ctx, null)
            Space::class.java.equals(RadioButton::class.java) || Space::class.java.equals(AppCompatRadioButton::class.java) -> AppCompatRadioButton(ctx, null)
            Space::class.java.equals(RadioGroup::class.java) -> RadioGroup(ctx)
            Space::class.java.equals(CheckedTextView::class.java) -> CheckedTextView(ctx)
            Space::class.java.equals(AutoCompleteTextView::class.java) -> AutoCompleteTextView(ctx)
            Space::class.java.equals(MultiAutoCompleteTextView::class.java) -> MultiAutoCompleteTextView(ctx)
            Space::class.java.equals(RatingBar::class.java) || Space::class.java.equals(AppCompatRatingBar::class.java) -> AppCompatRatingBar(ctx, null)
            Space::class.java.equals(SeekBar::class.java) || Space::class.java.equals(AppCompatSeekBar::class.java) -> AppCompatSeekBar(ctx, null)
            Space::class.java.equals(ProgressBar::class.java) -> ProgressBar(ctx)
            // The first condition that holds for Space, giving a plain Space from the one-argument
            // constructor; no AppCompat variant is involved here. The result already has type
            // Space, so the closing cast succeeds.
            Space::class.java.equals(Space::class.java) -> Space(ctx)
            Space::class.java.equals(RecyclerView::class.java) -> RecyclerView(ctx, null)
            Space::class.java.equals(View::class.java) -> View(ctx)
            Space::class.java.equals(Toolbar::class.java) -> Toolbar(ctx, null)
            Space::class.java.equals(FloatingActionButton::class.java) -> FloatingActionButton(ctx, null)
            Space::class.java.equals(SwitchCompat::class.java) -> SwitchCompatView(ctx)
            else -> FallbackViewFactory.createFallbackView(ctx, Space::class.java)
        } as Space
    } else {
        // Entered when at least one style value is nonzero. In both chains the when evaluates to a
        // shared supertype of all branch results, and the trailing cast narrows it to Space; any
        // branch returning a non-Space widget would fail there with ClassCastException.
        when {
            // The comparisons run top to bottom exactly as in the unstyled list, but each
            // framework widget here is built with its four-argument constructor, so both style
            // values reach it.
            Space::class.java.equals(TextView::class.java) -> TextView(ctx, null, defStyleAttr, defStyleRes)
            Space::class.java.equals(Button::class.java) -> Button(ctx, null, defStyleAttr, defStyleRes)
            Space::class.java.equals(ImageView::class.java) -> ImageView(ctx, null, defStyleAttr, defStyleRes)
            Space::class.java.equals(EditText::class.java) -> EditText(ctx, null, defStyleAttr, defStyleRes)
            Space::class.java.equals(Spinner::class.java) -> Spinner(ctx, null, defStyleAttr, defStyleRes)
            Space::class.java.equals(ImageButton::class.java) -> ImageButton(ctx, null, defStyleAttr, defStyleRes)
            Space::class.java.equals(CheckBox::class.java) -> CheckBox(ctx, null, defStyleAttr, defStyleRes)
            Space::class.java.equals(RadioButton::class.java) -> RadioButton(ctx, null, defStyleAttr, defStyleRes)
            Space::class.java.equals(CheckedTextView::class.java) -> CheckedTextView(ctx, null, defStyleAttr, defStyleRes)
            Space::class.java.equals(AutoCompleteTextView::class.java) -> AutoCompleteTextView(ctx, null, defStyleAttr, defStyleRes)
            Space::class.java.equals(MultiAutoCompleteTextView::class.java) -> MultiAutoCompleteTextView(ctx, null, defStyleAttr, defStyleRes)
            Space::class.java.equals(RatingBar::class.java) -> RatingBar(ctx, null, defStyleAttr, defStyleRes)
            Space::class.java.equals(SeekBar::class.java) -> SeekBar(ctx, null, defStyleAttr, defStyleRes)
            Space::class.java.equals(ProgressBar::class.java) -> ProgressBar(ctx, null, defStyleAttr, defStyleRes)
            // Matched for Space on the styled path. Null attributes plus defStyleAttr and
            // defStyleRes go to the framework constructor; the theme attribute takes precedence,
            // and the style resource is used when that attribute is 0 or unresolved. So
            // invoke(ctx, 0, styleRes) takes its defaults from styleRes.
            Space::class.java.equals(Space::class.java) -> Space(ctx, null, defStyleAttr, defStyleRes)
            Space::class.java.equals(View::class.java) -> View(ctx, null, defStyleAttr, defStyleRes)
            // From this entry onward the AppCompat constructors accept only defStyleAttr. Any
            // defStyleRes reaching these branches has no parameter to go into and is not applied.
            Space::class.java.equals(AppCompatTextView::class.java) -> AppCompatTextView(ctx, null, defStyleAttr)
            Space::class.java.equals(AppCompatImageView::class.java) -> AppCompatImageView(ctx, null, defStyleAttr)
            Space::class.java.equals(AppCompatImageButton::class.java) -> AppCompatImageButton(ctx, null, defStyleAttr)
            Space::class.java.equals(AppCompatCheckBox::class.java) -> AppCompatCheckBox(ctx, null, defStyleAttr)
            Space::class.java.equals(AppCompatEditText::class.java) -> AppCompatEditText(ctx, null, defStyleAttr)
            Space::class.java.equals(AppCompatRadioButton::class.java) -> AppCompatRadioButton(ctx, null, defStyleAttr)
            Space::class.java.equals(AppCompatRatingBar::class.java) -> AppCompatRatingBar(ctx, null, defStyleAttr)
            Space::class.java.equals(AppCompatSeekBar::class.java) -> AppCompatSeekBar(ctx, null, defStyleAttr)
            Space::class.java.equals(Toolbar::class.java) -> Toolbar(ctx, null, defStyleAttr)
            Space::class.java.equals(RecyclerView::class.java) -> RecyclerView(ctx, null, defStyleAttr)
            Space::class.java.equals(FloatingActionButton::class.java) -> FloatingActionButton(ctx, null, defStyleAttr)
            Space::class.java.equals(SwitchCompat::class.java) -> SwitchCompatView(ctx, defStyleAttr)
            Space::class.java.equals(StyledView::class.java) -> StyledView(ctx, null, defStyleAttr)
            else -> FallbackViewFactory.createStyledFallbackView(Space::class.java, ctx, defStyleAttr, defStyleRes)
        } as Space
    }
}
