/*
 * Builds a Space by checking the fixed class ImageView against a table of widget classes and
 * calling the constructor of the first entry that matches. The two style arguments choose between
 * two tables: if both are zero, the unstyled table is used; otherwise the styled table is used and
 * the style values are passed on to the constructor. Each call returns a new view bound to the
 * given context. No state is kept between calls, so the same object can be invoked again and
 * again.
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
 * Creates an [ImageView]; without a style attribute and style resource the plain
 * constructors are used, otherwise the styled ones.
 */
object ImageViewFactory : TriFunction<Context, Int, Int, ImageView> {

    /**
     * The suppressions only silence static-analysis warnings about the length and branch count of
     * the two when chains below; they have no effect at runtime.
     */
    @Suppress("ComplexMethod", "LongMethod")
    override fun invoke(ctx: Context, defStyleAttr: Int, defStyleRes: Int): ImageView = if (defStyleAttr == 0 && defStyleRes == 0) {
        // Reached only when defStyleAttr and defStyleRes are both 0, as in invoke(ctx, 0, 0). A
        // call such as invoke(ctx, 0, styleRes) goes to the styled chain instead, because a single
        // nonzero value is enough to leave this branch.
        when {
            // Each condition compares Class objects with equals, which is an exact identity match:
            // a subclass never counts as its parent, so ImageView cannot match the View entry
            // lower down. The first condition from the top that holds picks the constructor.
            ImageView::class.java.equals(TextView::class.java) || ImageView::class.java.equals(AppCompatTextView::class.java) -> AppCompatTextView(ctx, null)
            ImageView::class.java.equals(Button::class.java) -> Button(ctx)
            // This is the first condition that holds for ImageView, so the unstyled path yields an
            // AppCompatImageView built from the context alone. Because it is a subclass of
            // ImageView, it passes the cast that closes the chain.
            ImageView::class.java.equals(ImageView::class.java) || ImageView::class.java.equals(AppCompatImageView::class.java) -> AppCompatImageView(ctx)
            ImageView::class.java.equals(EditText::class.java) || ImageView::class.java.equals(AppCompatEditText::class.java) -> AppCompatEditText(ctx, null)
            ImageView::class.java.equals(Spinner::class.java) -> Spinner(ctx)
            ImageView::class.java.equals(ImageButton::class.java) || ImageView::class.java.equals(AppCompatImageButton::class.java) -> AppCompatImageButton(ctx, null)
            ImageView::class.java.equals(CheckBox::class.java) || ImageView::class.java.equals(AppCompatCheckBox::class.java) -> AppCompatCheckBox(ctx, null)
            ImageView::class.java.equals(RadioButton::class.java) || ImageView::class.java.equals(AppCompatRadioButton::class.java) -> AppCompatRadioButton(ctx, null)
            ImageView::class.java.equals(RadioGroup::class.java) -> RadioGroup(ctx)
            ImageView::class.java.equals(CheckedTextView::class.java) -> CheckedTextView(ctx)
            ImageView::class.java.equals(AutoCompleteTextView::class.java) -> AutoCompleteTextView(ctx)
            ImageView::class.java.equals(MultiAutoCompleteTextView::class.java) -> MultiAutoCompleteTextView(ctx)
            ImageView::class.java.equals(RatingBar::class.java) || ImageView::class.java.equals(AppCompatRatingBar::class.java) -> AppCompatRatingBar(ctx, null)
            ImageView::class.java.equals(SeekBar::class.java) || ImageView::class.java.equals(AppCompatSeekBar::class.java) -> AppCompatSeekBar(ctx, null)
            ImageView::class.java.equals(ProgressBar::class.java) -> ProgressBar(ctx)
            ImageView::class.java.equals(Space::class.java) -> Space(ctx)
            ImageView::class.java.equals(RecyclerView::class.java) -> RecyclerView(ctx, null)
            ImageView::class.java.equals(View::class.java) -> View(ctx)
            ImageView::class.java.equals(Toolbar::class.java) -> Toolbar(ctx, null)
            ImageView::class.java.equals(FloatingActionButton::class.java) -> FloatingActionButton(ctx, null)
            ImageView::class.java.equals(SwitchCompat::class.java) -> SwitchCompatView(ctx)
            else -> FallbackViewFactory.createFallbackView(ctx, ImageView::class.java)
        } as ImageView
    } else {
        // Chosen when either style value is nonzero. In both chains the when yields a common
        // supertype of its branches, so the trailing cast narrows it to ImageView. A branch that
        // produced a widget outside the ImageView hierarchy would throw ClassCastException at that
        // cast.
        when {
            ImageView::class.java.equals(TextView::class.java) -> TextView(ctx, null, defStyleAttr, defStyleRes)
            ImageView::class.java.equals(Button::class.java) -> Button(ctx, null, defStyleAttr, defStyleRes)
            // First matching condition on the styled path. The framework four-argument constructor
            // gets null attributes plus both style values, so defStyleAttr is resolved from the
            // theme, and defStyleRes is applied when that attribute is 0 or not found in the
            // theme. For example, invoke(ctx, 0, styleRes) styles the view from styleRes alone.
            ImageView::class.java.equals(ImageView::class.java) -> ImageView(ctx, null, defStyleAttr, defStyleRes)
            ImageView::class.java.equals(EditText::class.java) -> EditText(ctx, null, defStyleAttr, defStyleRes)
            ImageView::class.java.equals(Spinner::class.java) -> Spinner(ctx, null, defStyleAttr, defStyleRes)
            ImageView::class.java.equals(ImageButton::class.java) -> ImageButton(ctx, null, defStyleAttr, defStyleRes)
            ImageView::class.java.equals(CheckBox::class.java) -> CheckBox(ctx, null, defStyleAttr, defStyleRes)
            ImageView::class.java.equals(RadioButton::class.java) -> RadioButton(ctx, null, defStyleAttr, defStyleRes)
            ImageView::class.java.equals(CheckedTextView::class.java) -> CheckedTextView(ctx, null, defStyleAttr, defStyleRes)
            ImageView::class.java.equals(AutoCompleteTextView::class.java) -> AutoCompleteTextView(ctx, null, defStyleAttr, defStyleRes)
            ImageView::class.java.equals(MultiAutoCompleteTextView::class.java) -> MultiAutoCompleteTextView(ctx, null, defStyleAttr, defStyleRes)
            ImageView::class.java.equals(RatingBar::class.java) -> RatingBar(ctx, null, defStyleAttr, defStyleRes)
            ImageView::class.java.equals(SeekBar::class.java) -> SeekBar(ctx, null, defStyleAttr, defStyleRes)
            ImageView::class.java.equals(ProgressBar::class.java) -> ProgressBar(ctx, null, defStyleAttr, defStyleRes)
            ImageView::class.java.equals(Space::class.java) -> Space(ctx, null, defStyleAttr, defStyleRes)
            ImageView::class.java.equals(View::class.java) -> View(ctx, null, defStyleAttr, defStyleRes)
            // The AppCompat entries from here on pass only defStyleAttr, because those
            // constructors have no style-resource parameter. A defStyleRes handed to one of these
            // branches is not applied to the view.
            ImageView::class.java.equals(AppCompatTextView::class.java) -> AppCompatTextView(ctx, null, defStyleAttr)
            ImageView::class.java.equals(AppCompatImageView::class.java) -> AppCompatImageView(ctx, null, defStyleAttr)
            ImageView::class.java.equals(AppCompatImageButton::class.java) -> AppCompatImageButton(ctx, null, defStyleAttr)
            ImageView::class.java.equals(AppCompatCheckBox::class.java) -> AppCompatCheckBox(ctx, null, defStyleAttr)
            ImageView::class.java.equals(AppCompatEditText::class.java) -> AppCompatEditText(ctx, null, defStyleAttr)
            ImageView::class.java.equals(AppCompatRadioButton::class.java) -> AppCompatRadioButton(ctx, null, defStyleAttr)
            ImageView::class.java.equals(AppCompatRatingBar::class.java) -> AppCompatRatingBar(ctx, null, defStyleAttr)
            ImageView::class.java.equals(AppCompatSeekBar::class.java) -> AppCompatSeekBar(ctx, null, defStyleAttr)
            ImageView::class.java.equals(Toolbar::class.java) -> Toolbar(ctx, null, defStyleAttr)
            ImageView::class.java.equals(RecyclerView::class.java) -> RecyclerView(ctx, null, defStyleAttr)
            ImageView::class.java.equals(FloatingActionButton::class.java) -> FloatingActionButton(ctx, null, defStyleAttr)
            ImageView::class.java.equals(SwitchCompat::class.java) -> SwitchCompatView(ctx, defStyleAttr)
            ImageView::class.java.equals(StyledView::class.java) -> StyledView(ctx, null, defStyleAttr)
            else -> FallbackViewFactory.createStyledFallbackView(ImageView::class.java, ctx, defStyleAttr, defStyleRes)
        } as ImageView
    }
}
