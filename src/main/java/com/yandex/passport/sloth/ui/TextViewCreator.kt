/*
 * Builds a TextView from a Context and a pair of style values through a TriFunction whose invoke
 * is its only entry point. One shared instance of the class is kept in the companion. invoke
 * chooses the unstyled or the styled chain of class tests, depending on whether both style values
 * are zero. Because the class being tested is TextView itself, the first test in each chain is
 * always true. The result is therefore an AppCompatTextView when both values are zero and a
 * platform TextView otherwise, and the later branches and the fallback are not reached.
 */
package com.yandex.passport.sloth.ui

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
import kotlin.jvm.internal.FunctionReferenceImpl
import widgets.StyledView as StyledWidget
import switches.SwitchCompatView as ToggleSwitch
import viewdsl.FallbackViewFactory
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.ViewFactory

// Reference to ViewFactory.createView, fixed to build a TextView.
class TextViewCreator(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    TriFunction<Context, Int, Int, TextView> {

    /**
     * Returns a TextView for every input. AppCompatTextView is a TextView subclass, so the final
     * cast succeeds for both branches that can be reached. Example: invoke(context, 0, 0) yields
     * AppCompatTextView(context, null), while invoke(context, 0, r) with any nonzero r yields
     * TextView(context, null, 0, r).
     */
    override operator fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): TextView {
        // Both values must be zero for the unstyled result. A single nonzero value switches to the
        // styled chain, where both values are passed on to the TextView constructor.
        return if (defStyleAttr == 0 && defStyleRes == 0) {
            // TextView::class.java is compared with itself here, so this test always holds. It
            // builds an AppCompatTextView with a null attribute set and no style values.
            if (TextView::class.java == TextView::class.java || TextView::class.java == AppCompatTextView::class.java) AppCompatTextView(context, null)
            else if (TextView::class.java == Button::class.java) Button(context)
            else if (TextView::class.java == ImageView::class.java || TextView::class.java == AppCompatImageView::class.java) AppCompatImageView(context)
            else if (TextView::class.java == EditText::class.java || TextView::class.java == AppCompatEditText::class.java) AppCompatEditText(context, null)
            else if (TextView::class.java == Spinner::class.java) Spinner(context)
            else if (TextView::class.java == ImageButton::class.java || TextView::class.java == AppCompatImageButton::class.java) AppCompatImageButton(context, null)
            else if (TextView::class.java == CheckBox::class.java || TextView::class.java == AppCompatCheckBox::class.java) AppCompatCheckBox(context, null)
            else if (TextView::class.java == RadioButton::class.java || TextView::class.java == AppCompatRadioButton::class.java) AppCompatRadioButton(context, null)
            else if (TextView::class.java == RadioGroup::class.java) RadioGroup(context)
            else if (TextView::class.java == CheckedTextView::class.java) CheckedTextView(context)
            else if (TextView::class.java == AutoCompleteTextView::class.java) AutoCompleteTextView(context)
            else if (TextView::class.java == MultiAutoCompleteTextView::class.java) MultiAutoCompleteTextView(context)
            else if (TextView::class.java == RatingBar::class.java || TextView::class.java == AppCompatRatingBar::class.java) AppCompatRatingBar(context, null)
            else if (TextView::class.java == SeekBar::class.java || TextView::class.java == AppCompatSeekBar::class.java) AppCompatSeekBar(context, null)
            else if (TextView::class.java == ProgressBar::class.java) ProgressBar(context)
            else if (TextView::class.java == Space::class.java) Space(context)
            else if (TextView::class.java == RecyclerView::class.java) RecyclerView(context, null)
            else if (TextView::class.java == View::class.java) View(context)
            else if (TextView::class.java == Toolbar::class.java) Toolbar(context, null)
            else if (TextView::class.java == FloatingActionButton::class.java) FloatingActionButton(context, null)
            else if (TextView::class.java == SwitchCompat::class.java) ToggleSwitch(context)
            else FallbackViewFactory.createFallbackView(context, TextView::class.java)
        } else {
            // This test also always holds, so a styled call gets a platform TextView built with
            // the four-argument constructor, which applies both defStyleAttr and defStyleRes. The
            // caller does not get an AppCompatTextView in this case.
            if (TextView::class.java == TextView::class.java) TextView(context, null, defStyleAttr, defStyleRes)
            else if (TextView::class.java == AppCompatTextView::class.java) AppCompatTextView(context, null, defStyleAttr)
            else if (TextView::class.java == Button::class.java) Button(context, null, defStyleAttr, defStyleRes)
            else if (TextView::class.java == ImageView::class.java) ImageView(context, null, defStyleAttr, defStyleRes)
            else if (TextView::class.java == AppCompatImageView::class.java) AppCompatImageView(context, null, defStyleAttr)
            else if (TextView::class.java == EditText::class.java) EditText(context, null, defStyleAttr, defStyleRes)
            else if (TextView::class.java == AppCompatEditText::class.java) AppCompatEditText(context, null, defStyleAttr)
            else if (TextView::class.java == Spinner::class.java) Spinner(context, null, defStyleAttr, defStyleRes)
            else if (TextView::class.java == ImageButton::class.java) ImageButton(context, null, defStyleAttr, defStyleRes)
            else if (TextView::class.java == AppCompatImageButton::class.java) AppCompatImageButton(context, null, defStyleAttr)
            else if (TextView::class.java == CheckBox::class.java) CheckBox(context, null, defStyleAttr, defStyleRes)
            else if (TextView::class.java == AppCompatCheckBox::class.java) AppCompatCheckBox(context, null, defStyleAttr)
            else if (TextView::class.java == RadioButton::class.java) RadioButton(context, null, defStyleAttr, defStyleRes)
            else if (TextView::class.java == AppCompatRadioButton::class.java) AppCompatRadioButton(context, null, defStyleAttr)
            else if (TextView::class.java == CheckedTextView::class.java) CheckedTextView(context, null, defStyleAttr, defStyleRes)
            else if (TextView::class.java == AutoCompleteTextView::class.java) AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
            else if (TextView::class.java == MultiAutoCompleteTextView::class.java) MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
            else if (TextView::class.java == RatingBar::class.java) RatingBar(context, null, defStyleAttr, defStyleRes)
            else if (TextView::class.java == AppCompatRatingBar::class.java) AppCompatRatingBar(context, null, defStyleAttr)
            else if (TextView::class.java == SeekBar::class.java) SeekBar(context, null, defStyleAttr, defStyleRes)
            else if (TextView::class.java == AppCompatSeekBar::class.java) AppCompatSeekBar(context, null, defStyleAttr)
            else if (TextView::class.java == ProgressBar::class.java) ProgressBar(context, null, defStyleAttr, defStyleRes)
            else if (TextView::class.java == Space::class.java) Space(context, null, defStyleAttr, defStyleRes)
            else if (TextView::class.java == RecyclerView::class.java) RecyclerView(context, null, defStyleAttr)
            else if (TextView::class.java == Toolbar::class.java) Toolbar(context, null, defStyleAttr)
            else if (TextView::class.java == View::class.java) View(context, null, defStyleAttr, defStyleRes)
            else if (TextView::class.java == FloatingActionButton::class.java) FloatingActionButton(context, null, defStyleAttr)
            else if (TextView::class.java == SwitchCompat::class.java) ToggleSwitch(context, defStyleAttr)
            else if (TextView::class.java == StyledWidget::class.java) StyledWidget(context, null, defStyleAttr)
            else FallbackViewFactory.createStyledFallbackView(TextView::class.java, context, defStyleAttr, defStyleRes)
        } as TextView
    }

    /**
     * creator is created once and shared by every caller, which works because invoke keeps no
     * state between calls.
     */
    companion object {
        @JvmField
        val creator = TextViewCreator(3, ViewFactory::class.java, "createView",
            "createView(Landroid/content/Context;II)Landroid/view/View;", 1)
    }
}
