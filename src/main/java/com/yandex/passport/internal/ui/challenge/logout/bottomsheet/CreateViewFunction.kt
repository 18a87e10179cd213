/*
 * Builds a view for a context and a pair of style values, picking the constructor by testing a
 * fixed target class, ImageView, against an ordered chain of widget classes. When both style
 * values are zero it uses a chain of constructors without style arguments; otherwise a second
 * chain passes the style values through. Since the target never changes, the unstyled chain yields
 * an AppCompatImageView and the styled chain a plain ImageView, and both results are cast to
 * ImageView before return. The singleton holds no state, so calls are independent and need no
 * order.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import viewdsl.FallbackViewFactory
import widgets.StyledView
import switches.SwitchCompatView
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

// Creates an ImageView; the styled constructors are used only when a style attribute or resource is given.
public object CreateViewFunction : (Context, Int, Int) -> View {
    /**
     * Only the two style values choose the path: both zero selects the unstyled chain, anything
     * else the styled one. Example: (ctx, 0, 0) returns an AppCompatImageView, while (ctx,
     * someAttr, 0) returns an ImageView built with that attribute.
     */
    public override operator fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): View {
        // Nullable only because it is declared before either branch assigns it; each branch
        // assigns it before the cast.
        var view: View? = null

        // Both values must be zero here; a nonzero value in either one, even only defStyleRes,
        // sends construction to the styled chain below.
        if (defStyleAttr == 0 && defStyleRes == 0) {
            // Each test compares ImageView's Class object with one widget class, in order, and the
            // first true test picks the constructor. The TextView, AppCompatTextView and Button
            // tests are false and the ImageView test is true, so this yields
            // AppCompatImageView(context) with no attribute set.
            view = if (ImageView::class.java.equals(TextView::class.java) || ImageView::class.java.equals(AppCompatTextView::class.java)) AppCompatTextView(context,
                    null) else if (ImageView::class.java.equals(Button::class.java)) Button(context) else if (ImageView::class.java.equals(ImageView::class.java) || ImageView::class.java.equals(AppCompatImageView::class.java)) AppCompatImageView(
                    context) else if (ImageView::class.java.equals(EditText::class.java) || ImageView::class.java.equals(AppCompatEditText::class.java)) AppCompatEditText(context,
                    null) else if (ImageView::class.java.equals(Spinner::class.java)) Spinner(context) else if (ImageView::class.java.equals(ImageButton::class.java) || ImageView::class.java.equals(AppCompatImageButton::class.java)) AppCompatImageButton(context,
                    null) else if (ImageView::class.java.equals(CheckBox::class.java) || ImageView::class.java.equals(AppCompatCheckBox::class.java)) AppCompatCheckBox(context,
                    null) else if (ImageView::class.java.equals(RadioButton::class.java) || ImageView::class.java.equals(AppCompatRadioButton::class.java)) AppCompatRadioButton(context,
                    null) else if (ImageView::class.java.equals(RadioGroup::class.java)) RadioGroup(context) else if (ImageView::class.java.equals(CheckedTextView::class.java)) CheckedTextView(
                    context) else if (ImageView::class.java.equals(AutoCompleteTextView::class.java)) AutoCompleteTextView(
                    context) else if (ImageView::class.java.equals(MultiAutoCompleteTextView::class.java)) MultiAutoCompleteTextView(
                    context) else if (ImageView::class.java.equals(RatingBar::class.java) || ImageView::class.java.equals(AppCompatRatingBar::class.java)) AppCompatRatingBar(context,
                    null) else if (ImageView::class.java.equals(SeekBar::class.java) || ImageView::class.java.equals(AppCompatSeekBar::class.java)) AppCompatSeekBar(context,
                    null) else if (ImageView::class.java.equals(ProgressBar::class.java)) ProgressBar(context) else if (ImageView::class.java.equals(Space::class.java)) Space(
                    context) else if (ImageView::class.java.equals(RecyclerView::class.java)) RecyclerView(context,
                    null) else if (ImageView::class.java.equals(View::class.java)) View(context) else if (ImageView::class.java.equals(Toolbar::class.java)) Toolbar(context,
                    null) else if (ImageView::class.java.equals(FloatingActionButton::class.java)) FloatingActionButton(context,
                    null) else if (ImageView::class.java.equals(SwitchCompat::class.java)) SwitchCompatView(context) else FallbackViewFactory.createFallbackView(context,
                    ImageView::class.java)
            // The cast holds because AppCompatImageView extends ImageView; returning here keeps
            // the styled chain from running.
            return view as ImageView
        }

        // Same ordered matching, but each constructor gets the style values: framework classes
        // take both defStyleAttr and defStyleRes, while the AppCompat classes, RecyclerView,
        // Toolbar, FloatingActionButton, SwitchCompatView and StyledView take only defStyleAttr,
        // so defStyleRes is dropped for them. With ImageView as the target, the TextView,
        // AppCompatTextView and Button tests fail and ImageView(context, null, defStyleAttr,
        // defStyleRes) is built.
        view = if (ImageView::class.java.equals(TextView::class.java)) TextView(context, null, defStyleAttr,
                defStyleRes) else if (ImageView::class.java.equals(AppCompatTextView::class.java)) AppCompatTextView(context,
                null, defStyleAttr) else if (ImageView::class.java.equals(Button::class.java)) Button(context, null,
                defStyleAttr, defStyleRes) else if (ImageView::class.java.equals(ImageView::class.java)) ImageView(context,
                null, defStyleAttr, defStyleRes) else if (ImageView::class.java.equals(AppCompatImageView::class.java)) AppCompatImageView(context,
                null, defStyleAttr) else if (ImageView::class.java.equals(EditText::class.java)) EditText(context,
                null, defStyleAttr, defStyleRes) else if (ImageView::class.java.equals(AppCompatEditText::class.java)) AppCompatEditText(context,
                null, defStyleAttr) else if (ImageView::class.java.equals(Spinner::class.java)) Spinner(context, null,
                defStyleAttr, defStyleRes) else if (ImageView::class.java.equals(ImageButton::class.java)) ImageButton(context,
                null, defStyleAttr, defStyleRes) else if (ImageView::class.java.equals(AppCompatImageButton::class.java)) AppCompatImageButton(context,
                null, defStyleAttr) else if (ImageView::class.java.equals(CheckBox::class.java)) CheckBox(context, null,
                defStyleAttr, defStyleRes) else if (ImageView::class.java.equals(AppCompatCheckBox::class.java)) AppCompatCheckBox(context,
                null, defStyleAttr) else if (ImageView::class.java.equals(RadioButton::class.java)) RadioButton(context,
                null, defStyleAttr, defStyleRes) else if (ImageView::class.java.equals(AppCompatRadioButton::class.java)) AppCompatRadioButton(context, null,
                defStyleAttr) else if (ImageView::class.java.equals(CheckedTextView::class.java)) CheckedTextView(context,
                null, defStyleAttr, defStyleRes) else if (ImageView::class.java.equals(AutoCompleteTextView::class.java)) AutoCompleteTextView(
                context, null, defStyleAttr, defStyleRes) else if (ImageView::class.java.equals(MultiAutoCompleteTextView::class.java)) MultiAutoCompleteTextView(
                context, null, defStyleAttr, defStyleRes) else if (ImageView::class.java.equals(RatingBar::class.java)) RatingBar(
                context, null, defStyleAttr, defStyleRes) else if (ImageView::class.java.equals(AppCompatRatingBar::class.java)) AppCompatRatingBar(context,
                null, defStyleAttr) else if (ImageView::class.java.equals(SeekBar::class.java)) SeekBar(context, null,
                defStyleAttr, defStyleRes) else if (ImageView::class.java.equals(AppCompatSeekBar::class.java)) AppCompatSeekBar(context, null,
                defStyleAttr) else if (ImageView::class.java.equals(ProgressBar::class.java)) ProgressBar(context, null,
                defStyleAttr, defStyleRes) else if (ImageView::class.java.equals(Space::class.java)) Space(context,
                null, defStyleAttr, defStyleRes) else if (ImageView::class.java.equals(RecyclerView::class.java)) RecyclerView(
                context, null, defStyleAttr) else if (ImageView::class.java.equals(Toolbar::class.java)) Toolbar(
                context, null, defStyleAttr) else if (ImageView::class.java.equals(View::class.java)) View(context,
                null, defStyleAttr, defStyleRes) else if (ImageView::class.java.equals(FloatingActionButton::class.java)) FloatingActionButton(
                context, null, defStyleAttr) else if (ImageView::class.java.equals(SwitchCompat::class.java)) SwitchCompatView(context,
                defStyleAttr) else if (ImageView::class.java.equals(StyledView::class.java)) StyledView(context, null,
                defStyleAttr) else FallbackViewFactory.createStyledFallbackView(ImageView::class.java, context,
                defStyleAttr, defStyleRes)
        // Narrows the declared View result; any result that is not an ImageView would throw
        // ClassCastException here.
        return view as ImageView
    }
}
